/*
 * Immutable key made from an Api, its options and a string tag. Two keys are equal only when all
 * three parts match, and a null part matches only null.
 */
package core.dispatch;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class ApiKey<O extends Api.ApiOptions> {
	public final Api<O> api;
	public final O option;
	public final String tag;
	
	public final int hash;
	
	public ApiKey(Api<O> api, O option, String tag) {
		this.api = api;
		this.option = option;
		this.tag = tag;
		// The hash is computed once from the same three fields that equals compares, so equal keys
		// always give equal hashes.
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
		// Only another ApiKey can be equal. Each field is compared through Objects.equal.
		if (!(object instanceof ApiKey)) {
			return false;
		}
		ApiKey apiKey = (ApiKey) object;
		return Objects.equal(this.api, apiKey.api) && Objects.equal(this.option, apiKey.option) && Objects.equal(this.tag, apiKey.tag);
	}
	
	@Override
	public final int hashCode() {
		return this.hash;
	}
}
