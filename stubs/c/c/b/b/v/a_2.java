package c.c.b.b.v;

/** Stand-in for an ad SDK's callback interface, which the article list implements; no member is called. */
public interface a_2 {
}
