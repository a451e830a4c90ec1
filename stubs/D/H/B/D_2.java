/*
 * Stand-in for the graph library's scope type D.H.B.D_2, which is not served: the scopes that a
 * custom property belongs to.
 */
package D.H.B;

public enum D_2 {
    GRAPH, NODE, EDGE
}
