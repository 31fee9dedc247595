/*
 * Generic container metadata that also lists its value parameters.
 */
package app.metadata;

import java.util.List;

public interface ModuleMetadata extends Container, Generic {
    List<ValueParameter> getValueParameters();
}
