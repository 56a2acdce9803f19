// Stand-in for the SoundTouch library's settings: rate and tempo changes in percent, pitch in
// semitones.
package com.soundtouch;

public class SoundTouch {
	float rate, tempo, pitch;

	public void setRateChange(float percent) {
		rate = percent;
	}

	public void setTempoChange(float percent) {
		tempo = percent;
	}

	public void setPitchSemiTones(float semitones) {
		pitch = semitones;
	}

	/** How much faster the changed sound plays: above 1 it is higher and shorter. */
	double speed() {
		return (1 + rate / 100) * (1 + tempo / 100) * Math.pow(2, pitch / 12);
	}
}
