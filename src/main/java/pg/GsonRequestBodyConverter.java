/*
 * Serializes an outgoing value into a UTF-8 JSON request body, using the Gson TypeAdapter that the
 * factory supplies.
 */
package pg;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * Every body is labelled as JSON in UTF-8, which matches the encoding of the writer below.
     */
    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public RequestBody convert(T value) throws IOException {
        // The JSON is written into an in-memory buffer first, so the whole body exists before the
        // RequestBody is built.
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter flushes the OutputStreamWriter into the buffer; reading the bytes
        // before this step could miss text still held in the writer.
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
