/*
 * Fills every sample game with three values for each of two variables, has
 * GraphUtility.createGraphs draw them, and checks that a PNG 800 pixels wide appears under graphs
 * for each variable name, space included.
 */
package org.melvanex.graphing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.melvanex.model.Game;
import org.melvanex.parse.Parser;

class GraphUtilityTest {

    @Test
    void drawsOneChartPerVariable() throws IOException {
        List<Game> games = Parser.parseGames("src/test/resources/sample.pgn");
        for (Game game : games) {
            for (int move = 1; move <= 3; move++) {
                game.addVariable("Alpha", move * 1.0);
                game.addVariable("Beta test", game.getId() * 2.0);
            }
        }
        for (String name : List.of("Alpha", "Beta test")) {
            // Old images are removed first so the width check can only pass on files written by
            // this run.
            Files.deleteIfExists(Path.of("graphs", name + ".png"));
        }
        GraphUtility.createGraphs(games);
        for (String name : List.of("Alpha", "Beta test")) {
            assertEquals(800, ImageIO.read(new File("graphs", name + ".png")).getWidth());
        }
    }
}
