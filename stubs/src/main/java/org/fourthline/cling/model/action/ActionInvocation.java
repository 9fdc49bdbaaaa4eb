// Stand-in for Cling's ActionInvocation (org.fourthline.cling.model.action): one call of a UPnP
// action with its input arguments by name.
package org.fourthline.cling.model.action;

import java.util.LinkedHashMap;
import java.util.Map;

import org.fourthline.cling.model.meta.Action;

public class ActionInvocation {

    public final Action action;
    public final Map<String, Object> input = new LinkedHashMap<>();

    public ActionInvocation(Action action) {
        this.action = action;
    }

    public void setInput(Object value, String argumentName) {
        input.put(argumentName, value);
    }
}
