package core.e;

/**
 * Listener type used by core.e.a.ProxyHandler; only its call shape is known.
 */
public interface f {
    void i(String id, String result);
}
