// Stand-in for Google Mobile Ads SDK internals: input a media extractor reads.
package ads;

public interface MediaInput {
}
