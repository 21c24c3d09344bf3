import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Draws the placeholder card faces: every PNG in the given drawable folders named card{rank}{suit}...
 * (rank 1 to 13, suit c, d, h or s) is written over with a white card showing its rank and suit.
 * Run: java -Djava.awt.headless=true build/CardArt.java src/main/res/drawable
 */
public class CardArt {
    private static final String[] RANKS = {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};

    public static void main(String[] args) throws Exception {
        Pattern face = Pattern.compile("card(\\d+)([cdhs])[a-z_0-9]*\\.png");
        int n = 0;
        for (String dir : args) {
            for (File f : new File(dir).listFiles()) {
                Matcher m = face.matcher(f.getName());
                if (!m.matches()) continue;
                int rank = Integer.parseInt(m.group(1));
                if (rank < 1 || rank > 13) continue;
                ImageIO.write(draw(RANKS[rank - 1], m.group(2).charAt(0)), "png", f);
                n++;
            }
        }
        System.out.println(n + " card faces drawn");
    }

    static BufferedImage draw(String rank, char suit) {
        int w = 100, h = 140;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRoundRect(0, 0, w - 1, h - 1, 10, 10);
        g.setColor(Color.GRAY);
        g.setStroke(new BasicStroke(2));
        g.drawRoundRect(1, 1, w - 3, h - 3, 10, 10);
        String symbol = suit == 'c' ? "\u2663" : suit == 'd' ? "\u2666" : suit == 'h' ? "\u2665" : "\u2660";
        g.setColor(suit == 'd' || suit == 'h' ? new Color(0xC0, 0, 0) : Color.BLACK);
        g.setFont(new Font("DejaVu Sans", Font.BOLD, 30));
        g.drawString(rank, 6, 32);
        g.drawString(symbol, 6, 62);
        g.setFont(new Font("DejaVu Sans", Font.BOLD, 54));
        int sw = g.getFontMetrics().stringWidth(symbol);
        g.drawString(symbol, (w - sw) / 2 + 12, 118);
        g.dispose();
        return img;
    }
}
