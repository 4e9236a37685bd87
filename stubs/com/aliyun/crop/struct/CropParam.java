// Stand-in for the Aliyun video crop SDK (com.aliyun.crop, not served by any registry): what a crop takes,
// the input and output files and the kept span (microseconds).
package com.aliyun.crop.struct;

public class CropParam {
    /**
     * The SDK's CropParam also sets output size, crop area, quality and frame rate, which this
     * stub lacks.
     */
    private String inputPath;
    private String outputPath;
    private long startTime;
    private long endTime;

    public String getInputPath() {
        return inputPath;
    }

    public void setInputPath(String inputPath) {
        this.inputPath = inputPath;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
