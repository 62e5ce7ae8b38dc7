package it.zenvetec.mysoftware.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import it.zenvetec.mysoftware.model.Day;
import it.zenvetec.mysoftware.model.Today;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import org.junit.Test;

/**
 * The calendar of the patient window. It needs a display: .ci/run gives it one with Xvfb.
 */
public class TestCalendarPanel {

    @Test
    public final void testConfirmedDateStaysAfterRepaint() {
        assumeFalse(GraphicsEnvironment.isHeadless());
        final CalendarPanel panel = new CalendarPanel();
        panel.yearChosen = Today.getToday().getCurrentYear() + 1;
        panel.monthChosen = 0;
        panel.refreshTable(panel.monthChosen, panel.yearChosen);
        final BorderLayout layout = (BorderLayout) panel.getLayout();
        final JTable table = (JTable) ((JScrollPane) layout.getLayoutComponent(BorderLayout.CENTER)).getViewport().getView();
        final JPanel south = (JPanel) layout.getLayoutComponent(BorderLayout.SOUTH);
        final JLabel lab = (JLabel) south.getComponent(0);
        final TableCellRenderer renderer = table.getCellRenderer(0, 0);

        // The user clicks the Monday of the second week of January, so that cell is drawn focused.
        final int column = Day.Lun.ordinal();
        table.changeSelection(1, column, false, false);
        renderer.getTableCellRendererComponent(table, table.getValueAt(1, column), true, true, 1, column);
        ((JButton) south.getComponent(1)).doClick();
        final String date = lab.getText();
        assertTrue(panel.getSelectDay().isPresent());

        // The focus has moved to Confirm Day, and the table is drawn again without it.
        renderer.getTableCellRendererComponent(table, table.getValueAt(0, 0), false, false, 0, 0);
        assertEquals(date, lab.getText());
        assertTrue(panel.getSelectDay().isPresent());
    }
}
