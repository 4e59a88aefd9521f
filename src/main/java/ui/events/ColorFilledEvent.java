/*
 * Immutable UI event carrying a position, two colors and an animation flag. equals and hashCode
 * both use all five fields, so two events built from the same values compare equal and hash alike,
 * whether they are used as map keys or compared for repeats.
 */
package ui.events;


public final class ColorFilledEvent extends UiEvent {
    
    public final int posX;
    public final int posY;
    public final int fillColor;
    public final int regionColor;
    public final boolean filledAnim;
    
    public ColorFilledEvent(int posX, int posY, int fillColor, int regionColor, boolean filledAnim) {
        this.posX = posX;
        this.posY = posY;
        this.fillColor = fillColor;
        this.regionColor = regionColor;
        this.filledAnim = filledAnim;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ColorFilledEvent)) return false;
        
        ColorFilledEvent that = (ColorFilledEvent) other;
        if (this.posX != that.posX) return false;
        if (this.posY != that.posY) return false;
        if (this.fillColor != that.fillColor) return false;
        if (this.regionColor != that.regionColor) return false;
        if (this.filledAnim != that.filledAnim) return false;
        
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31; e.g. posX 1, posY 2, both
        // colors 0 and filledAnim true give 31, 1023, 31713, 983103, then 983103 plus 1231 =
        // 984334.
        int result = Integer.hashCode(this.posX) * 31;
        result = (Integer.hashCode(this.posY) + result) * 31;
        result = (Integer.hashCode(this.fillColor) + result) * 31;
        result = (Integer.hashCode(this.regionColor) + result) * 31;
        return Boolean.hashCode(this.filledAnim) + result;
    }
    
    @Override
    public final String toString() {
        int x = this.posX;
        int y = this.posY;
        int fillColor = this.fillColor;
        int regionColor = this.regionColor;
        boolean anim = this.filledAnim;
        
        // Output looks like ColorFilled(posX=1, posY=2, fillColor=0, regionColor=0,
        // filledAnim=true).
        StringBuilder sb = new StringBuilder("ColorFilled(posX=");
        sb.append(x);
        sb.append(", posY=");
        sb.append(y);
        sb.append(", fillColor=");
        sb.append(fillColor);
        sb.append(", regionColor=");
        sb.append(regionColor);
        sb.append(", filledAnim=");
        return sb.append(anim).append(")").toString();
    }
}
