/*
 * Single-method callback reporting whether the keyboard shows and a height difference.
 */
package com.elvonex.keyboard.callback

/**
 * 键盘状态改变监听回调接口
 */
interface OnKeyboardStateChangeListener {

    fun onKeyboardStateChange(isShow:Boolean,heightDifference:Int)

}
