/*
 * Declares what a handler reads from a database request: named parameters, transaction and batch
 * flags, commit choice, the SQL command and the method name.
 */
package app.bridge;

import nb.SqlCommand;

public interface DbRequest extends BridgeResponse {
    Object getParam(String key);
    boolean isTransaction();
    boolean hasParam(String key);
    Boolean getCommit();

    SqlCommand getSqlStatement();

    Integer getTransactionId();

    boolean isBatch();

    String getMethod();
}
