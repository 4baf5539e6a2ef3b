/*
 * Actions a program line can trigger: speed up, slow down, or reset and stop.
 */
package nl.garbezo.talocan.Ride;

public enum TalocanElement {

    SPEEDUP,
    SPEEDDOWN,
    STOP

}
