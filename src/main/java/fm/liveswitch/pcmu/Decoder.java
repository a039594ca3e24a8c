package fm.liveswitch.pcmu;

import fm.liveswitch.AudioBuffer;
import fm.liveswitch.AudioConfig;
import fm.liveswitch.AudioDecoder;
import fm.liveswitch.AudioFrame;
import fm.liveswitch.DataBuffer;
import fm.liveswitch.DataBufferPool;
import fm.liveswitch.IAudioOutput;
import fm.liveswitch.IDataBufferPool;

public class Decoder extends AudioDecoder {
    /**
     * One pool shared by every decoder instance, since the field is static.
     */
    private static IDataBufferPool __dataBufferPool = DataBufferPool.getTracer(Decoder.class);

    protected void doDestroy() {
    }

    private AudioBuffer decode(AudioBuffer buffer) {
        // get the inputDataBuffer
        DataBuffer inputDataBuffer = buffer.getDataBuffer();

        // get an outputDataBuffer from the pool
        DataBuffer outputDataBuffer = Decoder.__dataBufferPool.take(inputDataBuffer.getLength() * 2, this.getOutputFormat().getLittleEndian());

        // for each byte in the input data buffer, decompress to the output data buffer
        for (int inputIndex = 0, outputIndex = 0; inputIndex < inputDataBuffer.getLength(); inputIndex++, outputIndex += 2) {
            // read from the inputIndex, decompress the value, and write to the outputIndex
            outputDataBuffer.write16(fm.liveswitch.pcmu.Codec.decompress(inputDataBuffer.read8(inputIndex)), outputIndex);
        }

        // return a new audio buffer with our outputDataBuffer
        return new AudioBuffer(outputDataBuffer, this.getOutputFormat());
    }

    /**
     * Returns the label for this item.
     * 
     * @return
     * Returns the label for this item.
     */
    public String getLabel() {
        return "PCMU (G.711u) Decoder";
    }

    /**
     * Constructs an {@link fm.liveswitch.AudioDecoder AudioDecoder}.
    * 
    */
    public Decoder() {
        this(new fm.liveswitch.pcmu.Format().getConfig());
    }

    /**
     * Constructs an {@link fm.liveswitch.AudioDecoder AudioDecoder}.
     * @param config The config.
    * 
    */
    public Decoder(AudioConfig config) {
        // Input is PCMU and output is PCM, both built from the same config so sample rate and
        // channel count match on both sides.
        super(new fm.liveswitch.pcmu.Format(config), new fm.liveswitch.pcm.Format(config));
    }

    /**
     * Constructs an {@link fm.liveswitch.AudioDecoder AudioDecoder}.
     * @param input The input.
    * 
    */
    public Decoder(IAudioOutput input) {
        // The config comes from the source so the decoder's formats match what it will be fed.
        this(input.getConfig());
        super.addInput(input);
    }

    protected void doProcessFrame(AudioFrame inputFrame, AudioBuffer inputBuffer) {
        // Starts null so the finally block frees only a buffer that decode actually produced.
        AudioBuffer outputBuffer = null;
        try {
            // decode
            outputBuffer = decode(inputBuffer);

            if (outputBuffer != null) {
                // add our output data buffer to the output frame
                inputFrame.addBuffer(outputBuffer);

                // raise the frame
                raiseFrame(inputFrame);
            }
        } finally {
            // The buffer is freed only after raiseFrame returns, and even if it throws; freeing it
            // earlier would release it before downstream sees the frame.
            if (outputBuffer != null) {
                outputBuffer.free();
            }
        }
    }
}
