/*
 * Sends a quote request as a POST whose body is the request message serialized by the protobuf
 * nano library. It then reads the reply into a QuoteResponse, which the adapter's callback fetches
 * through getQuoteResponse. The response field stays null until readResponse succeeds.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

public class QuoteRequestTask extends BaseRequest {
    QuoteProto.QuoteRequest request;
    QuoteProto.QuoteResponse response;

    public QuoteRequestTask(QuoteProto.QuoteRequest request, RequestCallback callback) {
        super(callback);
        this.request = request;
        this.httpRequest = new HttpRequest("");
        this.httpRequest.setUrl("http://sjhq.itougu.jrj.com.cn/hq/summary");
        this.httpRequest.setMethod("POST");
        this.hasBody = true;
    }

    @Override
    protected int writeRequestBody(OutputStream stream) throws RequestException {
        try {
            // A null request leaves the body empty. A write failure is printed and not rethrown.
            if (this.request != null) {
                stream.write(MessageNano.toByteArray(this.request));
            }
        }
        catch(IOException e) {
            e.printStackTrace();
        }

        return 2;
    }

    @Override
    protected void readResponse(InputStream stream) throws ResponseException {
        // The source is closed in the finally block even when parsing throws. An IOException is
        // printed and leaves response null, which the adapter's callback treats as having no data.
        try {
            JsonSource source = StreamSource.buffer(StreamSource.open(stream));
            try {
                this.response = QuoteProto.QuoteResponse.parseFrom(source.readJson());
            } finally {
                source.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onParseJson(JSONObject json) {

    }

    public QuoteProto.QuoteResponse getQuoteResponse(){
        return this.response;
    }
}
