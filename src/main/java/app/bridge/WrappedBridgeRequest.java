/*
 * Adapts a MethodCall and its MethodChannel.Result into a bridge request. Parameters and the
 * method name come straight from the call, and results or errors set on the response go at once to
 * the channel result instead of being stored.
 */
package app.bridge;

import vc.MethodCall;
import vc.MethodChannel;

public class WrappedBridgeRequest extends BridgeRequest {
    public final MethodCall request;
    public final WrappedResponse response;

    public WrappedBridgeRequest(MethodCall request, MethodChannel.Result response) {
        this.request = request;
        this.response = new WrappedResponse(response);
    }

    @Override
    public Object getParam(String name) {
        return request.argument(name);
    }

    @Override
    public boolean hasParam(String name) {
        return request.hasArgument(name);
    }

    @Override
    public String getMethod() {
        return request.method;
    }

    @Override
    public BridgeResponse getResponse() {
        return response;
    }

    /**
     * Nothing is held here: each setResult or setError call is passed straight to the delegate at
     * the moment it is made.
     */
    public class WrappedResponse implements BridgeResponse {
        public final MethodChannel.Result delegate;

        public WrappedResponse(MethodChannel.Result delegate) {
            this.delegate = delegate;
        }

        @Override
        public void setResult(Object result) {
            delegate.success(result);
        }

        @Override
        public void setError(String code, String message, Object extras) {
            delegate.error(code, message, extras);
        }
    }
}
