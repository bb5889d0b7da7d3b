/*
 * Subclass of w_2 whose e method writes each message at FINE level to the java.util.logging Logger
 * named at construction.
 */
package app.logging;

import androidx.fragment.app.w_2;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class JulLogger extends w_2 {
    public Logger logger;

    public JulLogger(String str) {
        this.logger = Logger.getLogger(str);
    }

    @Override
    public final void e(String str) {
        this.logger.log(Level.FINE, str);
    }
}
