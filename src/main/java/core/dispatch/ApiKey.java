package core.dispatch;

import api.ServiceApi;
import util.Equality;

import java.util.Arrays;

public final class ApiKey<O extends ServiceApi.Options> {
	public final ServiceApi<O> api;
	public final O option;
	public final String tag;
	
	/**
	 * Cached at construction from the same three fields equals compares, so equal keys always give
	 * equal hashes. This holds as long as option never changes.
	 */
	public final int hash;
	
	public ApiKey(ServiceApi<O> api, O option, String tag) {
		this.api = api;
		this.option = option;
		this.tag = tag;
		this.hash = Arrays.hashCode(new Object[]{this.api, this.option, this.tag});
	}
	
	@Override
	public final boolean equals(Object object) {
		if (object == null) {
			return false;
		}
		if (object == this) {
			return true;
		}
		// Only another ApiKey can be equal. Each field is compared through Equality.equal.
		if (!(object instanceof ApiKey)) {
			return false;
		}
		ApiKey apiKey = (ApiKey) object;
		return Equality.equal(this.api, apiKey.api) && Equality.equal(this.option, apiKey.option) && Equality.equal(this.tag, apiKey.tag);
	}
	
	@Override
	public final int hashCode() {
		return this.hash;
	}
}
