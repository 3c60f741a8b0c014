/*
 * Declares an empty Trip_Adapter class with no members.
 */
package in.sylerex.itrain.adapter;

public class Trip_Adapter {
}
