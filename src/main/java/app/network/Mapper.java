/*
 * Declares a one-method mapping contract that turns any input object into system parameter
 * database entities.
 */
package app.network;

import app.db.config.DbSystemParameters;

public interface Mapper<I, O> {
  DbSystemParameters map(Object input);
}
