// Stand-in for Google Mobile Ads SDK internals: runs ad scripts.
package ads;

public class ScriptHost {
}
