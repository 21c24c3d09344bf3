package com.telvorix.fireworks;

/**
 * A spark that is drawn as a word and fades like a fade spark.
 */
public class TextSpark extends SparkFadeModel {

    private String text = "";

    public TextSpark() {
        sparkArtist = new TextSparkArtist();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
