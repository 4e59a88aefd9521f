/*
 * Holds a SimpleBasePlayer.State and an int, and on get() passes both to one of three
 * SimpleBasePlayer static methods.
 */
package io.bidmachine.media3.common;

public final class Iililli1lI_2 implements IIilLLlLL.IlLL1ILilL_2 {
    public final int iIlIi1LIli;
    public final int I1IIilIii1l;
    public final SimpleBasePlayer.State I1iIIilLII1ii;

    public Iililli1lI_2(SimpleBasePlayer.State state, int i, int i2) {
        this.iIlIi1LIli = i2;
        this.I1iIIilLII1ii = state;
        this.I1IIilIii1l = i;
    }

    @Override
    public final Object get() {
        // The selector is the constructor's third argument: 0 picks iLiili11III, 1 picks
        // Il1iIlL1L, and any other value falls through to il1LI1iI.
        switch (this.iIlIi1LIli) {
            case 0:
                return SimpleBasePlayer.iLiili11III(this.I1iIIilLII1ii, this.I1IIilIii1l);
            case 1:
                return SimpleBasePlayer.Il1iIlL1L(this.I1iIIilLII1ii, this.I1IIilIii1l);
            default:
                return SimpleBasePlayer.il1LI1iI(this.I1iIIilLII1ii, this.I1IIilIii1l);
        }
    }
}
