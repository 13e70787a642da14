/*
 * Stores the level, score, stage and target numbers that callers set, and paints a one-line status
 * text in black with the small plain system font. Each setter only assigns fields, so the text
 * shows new values at the next paint call.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**显示最基本的信息*/
public class Hud implements Drawable {
    public int x;
    public int y;
    public int level;
    public int score; //分数
    public int target;
    public int stage; //哪一局
    public int stageScore; //局分数
    public int total;
    
    public Hud(int x, int y) {
        this.x = x;
        this.y = y;
    }
    
    public void setLevel(int level, int target) {
        this.level = level;
        this.target = target;
    }
    
    public void setScores(int score, int total) {
        this.score = score;
        this.total = total;
    }
    
    public void setScore(int value) {
        score = value;
    }
    
    public void setStage(int value) {
        stage = value;
    }
    
    public void setStageScore(int value) {
        stageScore = value;
    }
    
    public void paint(Graphics g) {
        g.setColor(0);
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                Font.SIZE_SMALL);
        g.setFont(font);
        String info = "局:"+stage+" "+
                "局分:"+stageScore+" "+
                "得分:"+score+" "+
                "目标:"+target+" ";
        // Anchoring at TOP|LEFT places the text's top-left corner at (x+1, y).
        g.drawString(info, x+1, y, Graphics.TOP|Graphics.LEFT);
    }
}
