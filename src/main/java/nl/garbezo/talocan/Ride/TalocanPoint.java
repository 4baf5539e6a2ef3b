/*
 * Holds one parsed program line: the tick it fires on, the speed change per tick, the limit that
 * ends the ramp and the action; CustomProgram creates these and reads them back.
 */
package nl.garbezo.talocan.Ride;

public class TalocanPoint {

    private int tick;
    /**
     * minormax ends a ramp: addspeed stops once speed exceeds it, and removespeed stops once speed
     * falls below its negative.
     */
    private double speedpertick, minormax;
    private TalocanElement element;

    public TalocanPoint(int tick, double speedpertick, double minormax, TalocanElement element) {
        this.tick = tick;
        this.speedpertick = speedpertick;
        this.minormax = minormax;
        this.element = element;
    }

    public double getMinormax() {
        return minormax;
    }

    public double getSpeedpertick() {
        return speedpertick;
    }

    public int getTick() {
        return tick;
    }

    public TalocanElement getElement() {
        return element;
    }

    @Override
    public String toString() {
        return "TalocanPoint{" +
                "tick=" + tick +
                ", speedpertick=" + speedpertick +
                ", minormax=" + minormax +
                ", element=" + element +
                '}';
    }
}
