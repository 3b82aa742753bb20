/*
 * Handles calls made through a dynamic proxy around a listener. When the listener is an e and the
 * first argument is a c, it runs the real method and sends a combined JSON string to the listener.
 */
package core.e.a;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 作用：调用后会进行一次处理，然后返回约定的结果
 */
public class ProxyHandler implements InvocationHandler {
    private core.e.f listener;

    public ProxyHandler(core.e.f listener) {
        this.listener = listener;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        if (listener != null && listener instanceof e && args[0] instanceof c) {
            c command = (c) args[0];
            e serialListener = (e) listener;
            //调用原始方法，并与命令对应的数据合并
            JSONObject result = serialListener.a(serialListener.b(command), (JSONObject) method.invoke(listener, args));
            //以命令的标识作为ID将结果返回
            String res = result.toString();
            listener.i(command.cW(), res);
        }
        // Every call returns null, so callers of the proxy never get the real method's result.
        return null;
    }
}
