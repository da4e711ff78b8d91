/*
 * Holds one saved image's file path and whether it is currently selected.
 */
package app.saved;

public class ImageItem {

    public String path;
    public boolean selected;

    public ImageItem(String path, boolean isclicked,boolean isSelected) {
        this.path = path;
        this.selected = isSelected;
    }
}
