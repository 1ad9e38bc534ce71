/*
 * Plain holder for a response with a URL, a name, a description, a type, an icon, an optional
 * detail block, a list of items and free-form JSON extras.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public class ResponseData {
    public String url;
    public String name;
    public String description;
    public String type;
    public String icon;
    public Detail detail;
    public List<Item> items;
    /**
     * Untyped JSON keeps any fields that have no typed member.
     */
    public JSONObject extras;

    public static class Item {
    }

    public static class Detail {
        public String title;
        public String summary;
        public String link;

    }
}
