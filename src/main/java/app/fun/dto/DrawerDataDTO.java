package app.fun.dto;

import java.util.List;

/**
 * One navigation drawer entry with a title, an int image, sub-items and an expanded flag that
 * starts false.
 */
public class DrawerDataDTO {
    public String title;
    public int image;
    public List<String> subItems;
    public boolean isExpanded = false;

}
