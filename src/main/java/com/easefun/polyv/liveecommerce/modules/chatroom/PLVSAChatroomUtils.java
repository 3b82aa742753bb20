/*
 * Helpers for the chat input box. Two of them set up grids: a fixed 6-column emoji grid whose taps
 * insert an image-spanned token at the cursor, and a personal emotion grid whose column count and
 * listener come from the caller. The helpers also delete tokens, treating a known "[...]" face
 * token before the cursor as a single unit. isEmo and deleteEmoText share the static emojiLength:
 * isEmo sets it just before deleteEmoText reads it, so that read is only valid right after isEmo
 * returns true.
 */
package com.easefun.polyv.liveecommerce.modules.chatroom;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.easefun.polyv.livecommon.module.utils.PLVToast;
import com.easefun.polyv.livecommon.module.utils.span.PLVFaceManager;
import com.easefun.polyv.livecommon.ui.widget.gif.RelativeImageSpan;
import com.easefun.polyv.liveecommerce.modules.chatroom.adapter.PLVSAEmojiListAdapter;
import com.easefun.polyv.liveecommerce.modules.chatroom.adapter.PLVSAEmotionPersonalListAdapter;
import com.easefun.polyv.livescenes.model.PLVEmotionImageVO;
import com.plv.thirdpart.blankj.utilcode.util.ConvertUtils;

import java.util.List;

public class PLVSAChatroomUtils {
    /**
     * Only isEmo writes this, and only on the branch where it has found a bracketed token ending
     * at the cursor.
     */
    private static int emojiLength;
    public static void initEmojiList(RecyclerView emojiListView,final EditText inputEt) {
        emojiListView.setHasFixedSize(true);
        emojiListView.setLayoutManager(new GridLayoutManager(emojiListView.getContext(), 6, GridLayoutManager.VERTICAL, false));
        // The spacing is 4dp converted to pixels, and the span count of 6 matches the layout
        // manager above.
        emojiListView.addItemDecoration(new PLVSAEmojiListAdapter.GridSpacingItemDecoration(6, ConvertUtils.dp2px(4), true));
        PLVSAEmojiListAdapter adapter = new PLVSAEmojiListAdapter();
        adapter.setOnViewActionListener(new PLVSAEmojiListAdapter.OnViewActionListener() {
            @Override
            public void onEmojiViewClick(String emo) {
                appendEmo(emo, inputEt);
            }
        });
        emojiListView.setAdapter(adapter);
    }

    //个人表情列表
    public static void initEmojiPersonalList(RecyclerView emojiListView,int spanCount, List<PLVEmotionImageVO.EmotionImage> imageList, PLVSAEmotionPersonalListAdapter.OnViewActionListener onViewActionListener) {
        // Unlike the emoji grid, both the column count and the tap handling are supplied by the
        // caller; the spacing here is 10dp.
        emojiListView.setHasFixedSize(true);
        emojiListView.setLayoutManager(new GridLayoutManager(emojiListView.getContext(), spanCount, GridLayoutManager.VERTICAL, false));
        PLVSAEmotionPersonalListAdapter adapter = new PLVSAEmotionPersonalListAdapter(imageList);
        emojiListView.addItemDecoration(new PLVSAEmotionPersonalListAdapter.GridSpacingItemDecoration(spanCount, ConvertUtils.dp2px(10), true));
        adapter.setOnViewActionListener(onViewActionListener);
        emojiListView.setAdapter(adapter);
    }

    //删除输入的文字
    public static void deleteEmoText(EditText inputEt) {
        int startSelection = inputEt.getSelectionStart();
        int endSelection = inputEt.getSelectionEnd();
        // With the cursor at position 0 there is nothing before it, so the method does nothing.
        if (endSelection > 0) {
            // A non-empty selection is removed as a whole and token detection is skipped.
            if (startSelection != endSelection) {
                inputEt.getText().delete(startSelection, endSelection);
            } else {
                if (isEmo(endSelection, inputEt)) {
                    // Example: with text "hi[ab]" and the cursor at 6, isEmo sets emojiLength to
                    // 4, so positions 2 to 6 are deleted if the face manager knows "[ab]".
                    inputEt.getText().delete(endSelection - emojiLength, endSelection);
                } else {
                    inputEt.getText().delete(endSelection - 1, endSelection);
                }
            }
        }
    }

    /**
     * Only the text before the cursor is examined. The last "]" must sit directly before the
     * cursor, and the last "[" must come at least two characters earlier. A result counts as an
     * emoji only when PLVFaceManager returns an id other than -1.
     */
    private static boolean isEmo(int endSelection, EditText inputEt) {
        String subString = inputEt.getText().subSequence(0, endSelection).toString();
        int closeIndex = subString.lastIndexOf("]");
        int openIndex = subString.lastIndexOf("[");
        // This rejects text with no "[", a cursor not directly after "]", "[]", and a "]" that
        // comes before the last "[" (a negative difference); a one-character name such as "[a]"
        // passes.
        if (openIndex < 0 || closeIndex != endSelection - 1 || closeIndex - openIndex < 2) {
            return false;
        }
        String emoString = subString.substring(openIndex);
        // It is set even when the face lookup below then fails, but deleteEmoText reads it only
        // when this method returns true.
        emojiLength = emoString.length();
        return PLVFaceManager.getInstance().getFaceId(emoString) != -1;
    }

    //在光标处插入表情
    private static void appendEmo(String emo, EditText inputEt) {
        // The token text itself stays in the Editable and the image span only covers it, so
        // deleteEmoText can still find the brackets later.
        SpannableStringBuilder spanEmo = new SpannableStringBuilder(emo);
        int textSize = (int) inputEt.getTextSize();
        RelativeImageSpan imageSpan;
        final Drawable d;
        try {
            // An unknown token, or an id that getDrawable cannot resolve, throws here; the catch
            // shows a toast and returns before the text is changed.
            d = inputEt.getResources().getDrawable(PLVFaceManager.getInstance().getFaceId(emo));
            imageSpan = new RelativeImageSpan(d, 3);
        } catch (Exception e) {
            PLVToast.Builder.context(inputEt.getContext())
                    .setText("添加表情失败！")
                    .build().show();
            return;
        }
        // The drawable is drawn at 1.5 times the text size, so a 40px text size gives a 60x60
        // image.
        d.setBounds(0, 0, (int) (textSize * 1.5), (int) (textSize * 1.5));

        // With an exclusive-exclusive span, text typed directly before or after the token is not
        // absorbed into the image span.
        spanEmo.setSpan(imageSpan, 0, spanEmo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = inputEt.getSelectionStart();
        int end = inputEt.getSelectionEnd();
        // A selected range is replaced by the token; otherwise the token is inserted at the caret.
        if (start != end) {
            inputEt.getText().replace(start, end, spanEmo);
        } else {
            inputEt.getText().insert(start, spanEmo);
        }

    }
}
