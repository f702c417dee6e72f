import javax.swing.JApplet;

public class SampleApplet extends JApplet{

    public SampleApplet (){
    }
    
    @Override
    public void start(){
        throw new Error("Unresolved compilation problem: \n\tThe method register(JTextComponent, Set<String>) in the type SpellChecker is not applicable for the arguments (JEditorPane)\n");
    }
     
}
