/*
 * Describes a module for a BaseParams subtype, with counts keyed by name.
 */
package app.model2;

import java.util.Map;

public interface ModuleInfo<T extends BaseParams> {

    Map<String, Integer> getCounts();
    void getNamespace();
    void getVersion();
}
