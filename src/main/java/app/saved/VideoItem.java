/*
 * Holds one saved video's file path and whether it is currently selected.
 */
package app.saved;

public class VideoItem {

    public String path;
    public boolean selected;

    public VideoItem(String path, boolean isclicked,boolean isSelected) {
        this.path = path;
        this.selected = isSelected;
    }
}
