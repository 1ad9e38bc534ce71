/*
 * Groups an alert mode with a single rule and a list of rules.
 */
package unnamed;

import java.util.List;

public class AlertSettings {
    public AlertMode mode;
    public ResponseData rule;
    public List<ResponseData> rules;
    public enum AlertMode {

        Notification, InAppAlert,None;
    }

}
