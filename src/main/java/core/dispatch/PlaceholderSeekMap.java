/*
 * Answers seek requests without acting on them: seeking is ignored, readPosition reports -1, and
 * the seek map is a fixed index built from two constants.
 */
package core.dispatch;

import ads.FixedSeekIndex;
import ads.MediaInput;
import ads.SeekIndex;
import ads.SeekMapProvider;
import ads.SeekSource;

public class PlaceholderSeekMap implements SeekMapProvider, SeekSource {
	public PlaceholderSeekMap(int durationUs) {
	
	}
	
	@Override
	public void seekToTimeUs(long timeUs) {
	}
	
	@Override
	public long readPosition(MediaInput input) {
		return -1L;
	}
	
	@Override
	public SeekIndex getSeekMap() {
		return new FixedSeekIndex(-9223372036854775807L, 0L);
	}
}
