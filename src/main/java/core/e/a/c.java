package core.e.a;

/**
 * The command ProxyHandler receives as first argument; only its call shape is known.
 */
public interface c {
    String cW();
}
