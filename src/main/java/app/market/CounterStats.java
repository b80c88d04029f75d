/*
 * Holds counters, two int and the rest long, which code in this package can set directly through
 * package access, and renders them as text.
 */
package app.market;

import text2.StringDecoder;

public class CounterStats {
    long counterA;
    int counterB;
    int counterC;
    long counterD;
    long counterE;
    long counterF;
    long counterG;
    long counterH;
    long counterI;
    long counterJ;
    long counterK;
    long counterL;
    long counterM;
    long counterN;
    long counterO;
    long counterP;
    long counterQ;
    long counterR;

    @Override
    public String toString() {
        // Joins decoded label pieces with counters A through P in field order and ends with a
        // closing brace; counters Q and R are not part of the output.
        return StringDecoder.decode(new byte[]{}) +
                StringDecoder.decode(new byte[]{}) + counterA +
                StringDecoder.decode(new byte[]{}) + counterB +
                StringDecoder.decode(new byte[]{}) + counterC + StringDecoder.decode(new byte[]{}) + counterD + StringDecoder.decode(new byte[]{}) + counterE + StringDecoder.decode(new byte[]{}) + counterF +
                StringDecoder.decode(new byte[]{}) + counterG +
                StringDecoder.decode(new byte[]{}) + counterH + StringDecoder.decode(new byte[]{}) + counterI + StringDecoder.decode(new byte[]{}) + counterJ + StringDecoder.decode(new byte[]{}) + counterK +
                StringDecoder.decode(new byte[]{}) + counterL + StringDecoder.decode(new byte[]{}) + counterM +
                StringDecoder.decode(new byte[]{}) + counterN +
                StringDecoder.decode(new byte[]{}) + counterO +
                StringDecoder.decode(new byte[]{}) + counterP + "}";
    }
}
