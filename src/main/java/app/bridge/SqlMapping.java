/*
 * Turns a request's SQL command into a map with "sql" and "arguments" entries, or returns null
 * when the request carries no command.
 */
package app.bridge;

import java.util.HashMap;
import java.util.Map;

import nb.SqlCommand;

public abstract class SqlMapping {
    public static Map toSqlMap(DbRequest request) {
        SqlCommand sqlStatement = request.getSqlStatement();
        Map map = null;
        if (sqlStatement != null) {
            map = new HashMap();
            map.put("sql", sqlStatement.getSql());
            map.put("arguments", sqlStatement.getArguments());
        }
        return map;
    }
}
