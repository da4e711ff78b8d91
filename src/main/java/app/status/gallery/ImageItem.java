/*
 * Holds one status image's file path and whether it was saved.
 */
package app.status.gallery;

public class ImageItem {
    public String path;
    public boolean downloaded;
    public ImageItem(String path,boolean downloaded)
    {
        this.path=path;
        this.downloaded=downloaded;
    }
}
