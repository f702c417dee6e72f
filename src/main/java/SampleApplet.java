import com.inet.jortho.SpellChecker;

import java.io.File;
import java.net.MalformedURLException;
import java.util.HashSet;

import javax.swing.JApplet;
import javax.swing.JEditorPane;

public class SampleApplet extends JApplet{

    public SampleApplet (){
    }
    
    /**
     * Puts an editor pane in the applet, spell-checked with the dictionaries SpellingManager uses in res/dict/.
     */
    @Override
    public void start(){
        try{
            SpellChecker.registerDictionaries(new File("res/dict/").toURL(), null);
        } catch ( MalformedURLException e ) {
            e.printStackTrace();
        }
        JEditorPane text = new JEditorPane();
        add(text);
        SpellChecker.register(text, new HashSet<String>());
    }
     
}
