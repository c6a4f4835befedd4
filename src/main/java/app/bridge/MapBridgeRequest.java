/*
 * Adapts a plain Map of parameters into a bridge request whose reply is stored in memory instead
 * of being sent at once. Handlers read parameters through getParam and hasParam and write a result
 * or an error into the ResponseHolder returned by getResponse. The caller then turns that holder
 * into a map keyed "error" or "result", or forwards the stored error to a MethodChannel.Result.
 * For batch requests the add methods append nothing.
 */
package app.bridge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vc.MethodChannel;

public class MapBridgeRequest extends BridgeRequest {
    public final Map params;
    public final boolean batch;
    public final ResponseHolder response = new ResponseHolder();

    public MapBridgeRequest(Map params, boolean batch) {
        this.params = params;
        this.batch = batch;
    }

    @Override
    public Object getParam(String name) {
        return params.get(name);
    }

    @Override
    public boolean hasParam(String name) {
        return params.containsKey(name);
    }

    @Override
    public boolean isBatch() {
        return batch;
    }

    @Override
    public String getMethod() {
        // The method name is read from the "method" entry; a value there of any other type fails
        // the cast with ClassCastException.
        return (String) params.get("method");
    }

    @Override
    public BridgeResponse getResponse() {
        return response;
    }

    public Map toErrorMap() {
        Map result = new HashMap();
        Map error = new HashMap();
        error.put("code", response.code);
        error.put("message", response.message);
        error.put("data", response.data);
        result.put("error", error);
        return result;
    }

    public Map toResultMap() {
        Map result = new HashMap();
        result.put("result", response.result);
        return result;
    }

    public void replyError(MethodChannel.Result response) {
        response.error(this.response.code, this.response.message, this.response.data);
    }

    public void addErrorTo(List list) {
        // Batch requests are skipped, so a caller collecting replies in a list gets entries only
        // for non-batch requests.
        if (!isBatch()) {
            list.add(toErrorMap());
        }
    }

    public void addResultTo(List list) {
        if (!isBatch()) {
            list.add(toResultMap());
        }
    }

    /**
     * Keeps whatever result or error the handler last set; setting one does not clear the other,
     * so toErrorMap and toResultMap each read only their own fields.
     */
    public class ResponseHolder implements BridgeResponse {
        public String code;
        public String message;
        public Object data;
        public Object result;

        @Override
        public void setResult(Object result) {
            this.result = result;
        }

        @Override
        public void setError(String code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }
}
