/*
 * A RequestCallback that ignores both cancellation and every response.
 */
package unnamed;

final class EmptyAccountCallback implements unnamed.RequestCallback{
	public void onCancel() {
	}
	public void onResponse(unnamed.RequestResult response) {
	}
}
