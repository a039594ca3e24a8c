package fm.liveswitch.pcmu;

import fm.liveswitch.AudioBuffer;
import fm.liveswitch.AudioConfig;
import fm.liveswitch.AudioEncoder;
import fm.liveswitch.AudioFrame;
import fm.liveswitch.DataBuffer;
import fm.liveswitch.DataBufferPool;
import fm.liveswitch.IAudioOutput;
import fm.liveswitch.IDataBufferPool;

public class Encoder extends AudioEncoder {
    /**
     * One pool shared by every encoder instance, since the field is static.
     */
    private static IDataBufferPool __dataBufferPool = DataBufferPool.getTracer(Encoder.class);

    /**
     * Returns the label for this item.
     * 
     * @return
     * Returns the label for this item.
     */
    public String getLabel() {
        return "PCMU (G.711u) Encoder";
    }

    /**
     * Constructs an {@link fm.liveswitch.AudioEncoder AudioEncoder}.
    * 
    */
    public Encoder() {
        this(new fm.liveswitch.pcmu.Format().getConfig());
    }

    /**
     * Constructs an {@link fm.liveswitch.AudioEncoder AudioEncoder}.
     * @param config The config.
    * 
    */
    public Encoder(AudioConfig config) {
        // Formats are the reverse of the decoder: PCM in, PCMU out, both from the same config.
        super(new fm.liveswitch.pcm.Format(config), new fm.liveswitch.pcmu.Format(config));

        // set the target and current bitrate to the output format's max bitrate
        this.setTargetBitrate(this.getOutputFormat().getMaxBitrate());
        this.setBitrate(this.getOutputFormat().getMaxBitrate());
    }

    /**
     * Constructs an {@link fm.liveswitch.AudioEncoder AudioEncoder}.
     * @param input The input.
    * 
    */
    public Encoder(IAudioOutput input) {
        // The config comes from the source so the encoder's formats match what it will be fed.
        this(input.getConfig());
        super.addInput(input);
    }

    protected void doDestroy() {
    }

    protected void doProcessFrame(AudioFrame inputFrame, AudioBuffer inputBuffer) {
        // Starts null so the finally block frees only a buffer that encode actually produced.
        AudioBuffer outputBuffer = null;

        try {
            // encode
            outputBuffer = encode(inputBuffer);

            if (outputBuffer != null) {
                // add our output data buffer to the output frame
                inputFrame.addBuffer(outputBuffer);

                // raise the frame
                raiseFrame(inputFrame);
            }
        } finally {
            // The buffer is freed only after raiseFrame returns, and even if it throws.
            if (outputBuffer != null) {
                outputBuffer.free();
            }
        }
    }

    private AudioBuffer encode(AudioBuffer buffer) {
        // get the inputDataBuffer
        DataBuffer inputDataBuffer = buffer.getDataBuffer();

        // get an outputDataBuffer from the pool
        DataBuffer outputDataBuffer = Encoder.__dataBufferPool.take(inputDataBuffer.getLength() / 2, this.getOutputFormat().getLittleEndian());

        // for each 16-bit sample in the input data buffer, compress to a byte in the output data buffer
        for (int inputIndex = 0, outputIndex = 0; outputIndex < outputDataBuffer.getLength(); outputIndex++, inputIndex += 2) {
            // read from the inputIndex, compress the value, and write to the outputIndex
            outputDataBuffer.write8(fm.liveswitch.pcmu.Codec.compress(inputDataBuffer.read16(inputIndex)), outputIndex);
        }

        // return a new audio buffer with our outputDataBuffer
        return new AudioBuffer(outputDataBuffer, this.getOutputFormat());
    }
}
