package org.melvanex.parse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.melvanex.model.Game;

/**
 * Reads the games of a PGN file.
 */
public class Parser {

    /**
     * One PGN token: a comment in braces, a comment to the end of the line, a tag pair, a
     * variation's bracket, a NAG, a move number, or a move or result.
     */
    private static final Pattern TOKEN = Pattern.compile(
            "\\{([^}]*)\\}|;[^\\n]*|\\[\\s*(\\w+)\\s*\"((?:[^\"\\\\]|\\\\.)*)\"\\s*\\]|([()])|\\$\\d+|\\d+\\.+|([^\\s{}()\\[\\];$]+)");

    private static final Pattern CLOCK = Pattern.compile("\\[%clk\\s+(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)\\]");

    /**
     * Reads every game of a PGN file in file order, with only the main line of each; moves in
     * variations are skipped, and a clock comment after a move gives that move's reading.
     *
     * @param path the file's path
     * @throws IOException when the file cannot be read
     */
    public static List<Game> parseGames(String path) throws IOException {
        String text = Files.readString(Path.of(path), StandardCharsets.ISO_8859_1);
        List<Game> games = new ArrayList<>();
        Map<String, String> tags = new HashMap<>();
        List<String> moves = new ArrayList<>();
        List<Double> clocks = new ArrayList<>();
        int depth = 0;
        Matcher token = TOKEN.matcher(text);
        while (token.find()) {
            if (token.group(1) != null) {
                Matcher clock = CLOCK.matcher(token.group(1));
                if (depth == 0 && !moves.isEmpty() && clock.find()) {
                    clocks.set(moves.size() - 1, Integer.parseInt(clock.group(1)) * 3600
                            + Integer.parseInt(clock.group(2)) * 60 + Double.parseDouble(clock.group(3)));
                }
            } else if (token.group(2) != null) {
                tags.put(token.group(2), token.group(3));
            } else if (token.group(4) != null) {
                depth += token.group(4).equals("(") ? 1 : -1;
            } else if (token.group(5) != null && depth == 0) {
                if (token.group(5).matches("1-0|0-1|1/2-1/2|\\*")) {
                    games.add(new Game(games.size() + 1, tags.get("TimeControl"), moves, clocks));
                    tags = new HashMap<>();
                    moves = new ArrayList<>();
                    clocks = new ArrayList<>();
                } else {
                    moves.add(token.group(5));
                    clocks.add(Double.NaN);
                }
            }
        }
        if (!moves.isEmpty()) {
            games.add(new Game(games.size() + 1, tags.get("TimeControl"), moves, clocks));
        }
        return games;
    }
}
