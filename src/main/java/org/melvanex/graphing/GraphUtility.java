package org.melvanex.graphing;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtils;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.melvanex.model.Game;

/**
 * Draws the values the calculators recorded on games as line charts.
 */
public class GraphUtility {

    /**
     * Saves one line chart per variable name as a PNG file named after it in the folder graphs
     * under the working directory, with one series per game: x the move number from 1, y the
     * value.
     *
     * @throws IOException when a chart cannot be written
     */
    public static void createGraphs(List<Game> games) throws IOException {
        Map<String, XYSeriesCollection> charts = new LinkedHashMap<>();
        for (Game game : games) {
            for (Map.Entry<String, List<Double>> variable : game.getVarData().entrySet()) {
                XYSeries series = new XYSeries(game.getId());
                for (int move = 1; move <= variable.getValue().size(); move++) {
                    series.add(move, variable.getValue().get(move - 1));
                }
                charts.computeIfAbsent(variable.getKey(), name -> new XYSeriesCollection()).addSeries(series);
            }
        }
        File folder = new File("graphs");
        folder.mkdirs();
        for (Map.Entry<String, XYSeriesCollection> chart : charts.entrySet()) {
            ChartUtils.saveChartAsPNG(new File(folder, chart.getKey() + ".png"),
                    ChartFactory.createXYLineChart(chart.getKey(), "Move", "Value", chart.getValue()), 800, 600);
        }
    }
}
