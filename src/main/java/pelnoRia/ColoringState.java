/*
 * Groups a color detail, its source data and a boxed selection flag in one mutable holder. Every
 * field is public, reassignable and may be null.
 */
package pelnoRia;

import com.melnelia.mandalacolor.analysis.ColorSourceData;
import com.melnelia.mandalacolor.model.ColorDetail;

public final class ColoringState {
    public ColorDetail colorDetail;
    public ColorSourceData sourceData;
    public Boolean selected;

    public ColoringState(ColorDetail var1, ColorSourceData var2, Boolean var3) {
        this.colorDetail = var1;
        this.sourceData = var2;
        this.selected = var3;
    }
}
