import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Draws the placeholder card faces: every PNG in the given drawable folders named card{rank}{suit}...
 * (rank 1 to 13, suit c, d, h or s), or the watch's watch_[lg_][u_]card{rank}{suit}..., is written over
 * with a white card showing its rank and suit. Each button's placeholder (BUTTONS) is written over with
 * a rounded shape of its own colour carrying its word (one missing from the first folder is made, slate grey),
 * and each on/off pair in STATES with its state's colour.
 * Run: java -Djava.awt.headless=true build/CardArt.java src/main/res/drawable
 */
public class CardArt {
    private static final String[] RANKS = {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
    /** Drawables used as buttons (control strip, game screen's bar, the games' drawn buttons, the watch), with the
     * word for a name that does not say it plainly; the others take their name less ic_, btn, button, game, main,
     * _rd, _dark, _light, _white, _filled, _vector. */
    private static final Map<String, String> BUTTONS = Map.ofEntries(
            Map.entry("new_dark", ""), Map.entry("new_light", ""), Map.entry("help_dark", "Hint"),
            Map.entry("help_light", "Hint"), Map.entry("undo_dark", ""), Map.entry("undo_light", ""),
            Map.entry("redo_dark", ""), Map.entry("redo_light", ""), Map.entry("stats_dark", ""),
            Map.entry("stats_light", ""), Map.entry("settings_dark", ""), Map.entry("settings_light", ""),
            Map.entry("show_button_rd", ""), Map.entry("hide_button_rd", ""), Map.entry("ctrl_mtn_rd", "Menu"),
            Map.entry("finish_button_rd", ""), Map.entry("draw_button_rd", ""), Map.entry("finish_sort_rd", "Sort"),
            Map.entry("shuffle_button_rd", ""), Map.entry("btn_redeal", ""), Map.entry("redeal", ""),
            Map.entry("btnfinish", ""), Map.entry("btnmtnshuffle", "Shuffle"), Map.entry("btnmtnundo", "Undo"),
            Map.entry("finishsort", "Sort"), Map.entry("newbuttongame", ""), Map.entry("undobuttongame", ""),
            Map.entry("redobuttongame", ""), Map.entry("helpbuttongame", ""), Map.entry("hidebuttongame", ""),
            Map.entry("hiddenbuttongame", "Show"), Map.entry("statsbuttongame", ""),
            Map.entry("changegamebuttonmain", "Games"), Map.entry("optionsbuttonmain", ""),
            Map.entry("watch_btn_newgame", "New"), Map.entry("watch_btn_restart", ""), Map.entry("watch_btn_help", ""),
            Map.entry("watch_btn_play", ""), Map.entry("watch_btn_exit", ""), Map.entry("watch_btn_why", "Why?"),
            Map.entry("watch_lg_btn_newgame", "New"), Map.entry("watch_lg_btn_restart", ""),
            Map.entry("watch_lg_btn_help", ""), Map.entry("watch_lg_btn_play", ""), Map.entry("watch_lg_btn_exit", ""),
            Map.entry("watch_lg_btn_why", "Why?"), Map.entry("watch_menu_up", "Menu"), Map.entry("watch_menu_down", "Menu"),
            Map.entry("watch_lg_menu_up", "Menu"), Map.entry("watch_lg_menu_down", "Menu"),
            Map.entry("ic_help_vector", ""), Map.entry("ic_help_white_vector", ""), Map.entry("ic_settings_vector", ""),
            Map.entry("ic_settings_white_vector", ""), Map.entry("ic_stats_vector", ""),
            Map.entry("ic_stats_filled_vector", ""), Map.entry("ic_appearance_vector", "Looks"),
            Map.entry("ic_appearance_white_vector", "Looks"), Map.entry("btn_close", ""), Map.entry("btn_info", ""));
    /** Images that the code switches between for a state: on gold, off grey, as the check boxes' green and grey. */
    private static final Map<String, Color> STATES = Map.of(
            "ic_favorite_24dp", new Color(0xFFC107), "ic_favorite_border_24dp", new Color(0x9E9E9E),
            "ic_star", new Color(0xFFC107), "ic_star_empty", new Color(0x9E9E9E));

    public static void main(String[] args) throws Exception {
        Pattern face = Pattern.compile("(watch_(?:lg_)?(?:u_)?)?card(\\d+)([cdhs])[a-z_0-9]*\\.png");
        int n = 0, b = 0;
        for (String dir : args) {
            for (File f : new File(dir).listFiles()) {
                String name = f.getName().replace(".png", "");
                if (BUTTONS.containsKey(name)) {
                    BufferedImage old = ImageIO.read(f);
                    ImageIO.write(button(word(name), old.getRGB(old.getWidth() / 2, 2), size(name)), "png", f);
                    b++;
                } else if (STATES.containsKey(name)) {
                    ImageIO.write(star(STATES.get(name)), "png", f);
                    b++;
                }
                Matcher m = face.matcher(f.getName());
                if (!m.matches()) continue;
                int rank = Integer.parseInt(m.group(2));
                if (rank < 1 || rank > 13) continue;
                char suit = m.group(3).charAt(0);
                ImageIO.write(m.group(1) == null ? draw(RANKS[rank - 1], suit) : watch(RANKS[rank - 1], suit), "png", f);
                n++;
            }
        }
        for (String name : BUTTONS.keySet()) {
            File f = new File(args[0], name + ".png");
            if (!f.exists()) {
                ImageIO.write(button(word(name), 0x607D8B, size(name)), "png", f);
                b++;
            }
        }
        System.out.println(n + " card faces, " + b + " buttons and states drawn");
    }

    static String word(String name) {
        String w = BUTTONS.get(name);
        if (!w.isEmpty()) return w;
        w = name.replaceAll("^watch_(lg_)?btn_|^btn_?|^ic_|_?button|game$|main$|_rd|_dark|_light|_white|_filled|_vector", "");
        return Character.toUpperCase(w.charAt(0)) + w.substring(1);
    }

    /** Drawn at this size where the code or a layout shows it as it is (the watch, image views); scaled elsewhere. */
    static int size(String name) {
        return name.startsWith("watch_lg_menu") ? 32 : name.startsWith("watch_menu") ? 24
                : name.startsWith("watch_lg_") || name.startsWith("btn_close") || name.startsWith("btn_info") ? 48
                : name.startsWith("watch_") ? 36 : 120;
    }

    /** A rounded shape of the placeholder's colour with its word across, in black or white as reads better. */
    static BufferedImage button(String word, int rgb, int w) {
        int h = w;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        Color c = new Color(rgb);
        g.setColor(c);
        g.fillRoundRect(0, 0, w, h, w / 4, w / 4);
        boolean light = c.getRed() * 299 + c.getGreen() * 587 + c.getBlue() * 114 > 140000;
        g.setColor(light ? Color.BLACK : Color.WHITE);
        int size = w * 3 / 8;
        do {
            g.setFont(new Font("DejaVu Sans", Font.BOLD, size -= 2));
        } while (g.getFontMetrics().stringWidth(word) > w - w / 10);
        g.drawString(word, (w - g.getFontMetrics().stringWidth(word)) / 2, (h + g.getFontMetrics().getAscent()) / 2 - w / 30);
        g.dispose();
        return img;
    }

    static BufferedImage star(Color c) {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(c);
        g.setFont(new Font("DejaVu Sans", Font.PLAIN, 48));
        g.drawString("\u2605", (48 - g.getFontMetrics().stringWidth("\u2605")) / 2, 42);
        g.dispose();
        return img;
    }

    /** The watch's small card: rank and suit large in its top left corner, where an overlapped card still shows them. */
    static BufferedImage watch(String rank, char suit) {
        int w = 40, h = 56;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRoundRect(0, 0, w - 1, h - 1, 6, 6);
        g.setColor(Color.GRAY);
        g.drawRoundRect(0, 0, w - 1, h - 1, 6, 6);
        String symbol = symbol(suit);
        g.setColor(ink(suit));
        g.setFont(new Font("DejaVu Sans", Font.BOLD, rank.length() > 1 ? 15 : 19));
        g.drawString(rank, 3, 18);
        g.setFont(new Font("DejaVu Sans", Font.BOLD, 19));
        g.drawString(symbol, rank.length() > 1 ? 22 : 17, 18);
        g.setFont(new Font("DejaVu Sans", Font.BOLD, 30));
        g.drawString(symbol, (w - g.getFontMetrics().stringWidth(symbol)) / 2, 50);
        g.dispose();
        return img;
    }

    static String symbol(char suit) {
        return suit == 'c' ? "\u2663" : suit == 'd' ? "\u2666" : suit == 'h' ? "\u2665" : "\u2660";
    }

    /** Red for diamonds and hearts, black for clubs and spades. */
    static Color ink(char suit) {
        return suit == 'd' || suit == 'h' ? new Color(0xC0, 0, 0) : Color.BLACK;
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
        String symbol = symbol(suit);
        g.setColor(ink(suit));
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
