/*
 * Runs a game session: builds the screen views, layers them in a DrawableList, moves through
 * numbered states on each key press and saves or restores progress through GameStorage.
 * startNewGame and resumeGame set up a level, show the canvas, start its repaint thread and then
 * block in waitForResult until a key handler calls a signal method. A level plays levelInfo.round
 * rounds; in each, the player spends round points on reveals and peeks, then picks tiles that are
 * checked against the hand's target.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class GameController implements Drawable {
  public MIDlet midlet;
  public GameCanvas canvas;
  /**
   * Margins that centre the fixed ScreenSize layout on a larger canvas; they stay 0 when the
   * canvas is not larger.
   */
  public int offsetX = 0;
  public int offsetY = 0;
  public GridBoard selector;
  public MenuGrid tableau;
  public OptionPanel actionMenu;
  public TimeDisplay board;
  public ChoiceStatus peekResult;
  public ResultPanel resultPanel;
  public Hud statusBar;
  public TextBlock infoLabel;
  public IconView levelIcon;
  public ChoicePanel saveMenu;
  public SavePrompt backPrompt;
  public MessageBox messageBox;
  public static Font font;
  public DrawableList displayList;
  /**
   * Current screen: 1 level intro, 2 action menu, 3 choosing a tile to reveal, 4 peek, 5 choosing
   * the answer, 6 level passed, 7 level icon, 8 game lost, 9 round result, 10 game finished.
   */
  public int state;
  /**
   * Step within state 4: 1 waits for the peek choice, 2 waits for a key to dismiss its result.
   */
  public int subStep;
  /**
   * Step of whichever dialog inputMode selects; handleSaveDialog uses 1 and 2, handleBackPrompt 1,
   * 3 and 4.
   */
  public int dialogState;
  public PuzzleGenerator currentHand;
  public int levelCount;
  /**
   * Zero-based row into LevelTable; level 0 has 0 actions in roundTable, so its rounds go straight
   * to choosing the answer.
   */
  public int levelIndex;
  /**
   * Its round field counts the rounds still to play, the current one included; state 9 lowers it
   * and ends the level when it is 1.
   */
  public Stats levelInfo;
  /**
   * Filled from a LevelTable.roundTable row. points holds what this round can still award,
   * and each reveal and peek lowers it.
   */
  public Slot roundState;
  public LevelTable levels;
  /**
   * levelScore counts points in this level, total across the game, and actions the reveals still
   * granted this round.
   */
  public Cell score;
  /**
   * Outcome returned to the caller of startNewGame or resumeGame: 1 continue, 2 new game, 3 exit.
   */
  public int result;
  public int inputMode;

  static {
    font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
  }

  public GameController(MIDlet midlet) {
    this.displayList = new DrawableList();
    this.levelIndex = 0;
    this.levels = new LevelTable();
    this.score = new Cell();
    this.inputMode = 1;

    this.midlet = midlet;
    this.canvas = new GameCanvas();
    // A 240-pixel-wide canvas gives offsetX = (240 - 176) / 2 = 32.
    if (this.canvas.getWidth() > ScreenSize.getWidth())
      this.offsetX = ((this.canvas.getWidth() - ScreenSize.getWidth()) / 2);
    if (this.canvas.getHeight() > ScreenSize.getHeight())
      this.offsetY = ((this.canvas.getHeight() - ScreenSize.getHeight()) / 2);
  }

  /**
   * Calling notify() before setting result still works, because the waiting thread cannot leave
   * wait() until this synchronized method returns.
   */
  public synchronized void signalContinue() {
    notify();
    this.result = 1;
  }

  public synchronized void signalNewGame() {
    notify();
    this.result = 2;
  }

  public synchronized void signalExit() {
    notify();
    this.result = 3;
  }

  // Blocks until one of the signal methods wakes it, then tears down the screen.
  public synchronized int waitForResult() {
    try {
      wait();
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    // Joins the repaint thread before the views are dropped, so the loop has ended when the fields
    // become null.
    this.canvas.stopThread();
    clearViews();
    this.displayList.clear();
    this.levelIcon = null;
    return this.result;
  }

  /**
   * Only drops the field references; the DrawableList keeps its entries until the caller clears
   * it, as waitForResult and state 6 do.
   */
  public void clearViews() {
    this.selector = null;
    this.tableau = null;
    this.actionMenu = null;
    this.board = null;
    this.peekResult = null;
    this.resultPanel = null;
    this.statusBar = null;
    this.infoLabel = null;
  }

  /**
   * Creates fresh views at fixed layout positions shifted by the offsets; startLevel and
   * advanceRound write to these views, so this must run first.
   */
  public void buildViews() {
    int baseX = 0 + this.offsetX;
    int baseY = 15 + this.offsetY;
    this.selector = new GridBoard(baseX, baseY, false);
    baseX = 0 + this.offsetX;
    baseY = 165 + this.offsetY;
    this.tableau = new MenuGrid(baseX, baseY);
    baseX = 0 + this.offsetX;
    baseY = 112 + this.offsetY;
    this.actionMenu = new OptionPanel(baseX, baseY);

    this.board = new TimeDisplay(0 + this.offsetX, 0 + this.offsetY);
    this.peekResult = new ChoiceStatus(0 + this.offsetX, 112 + this.offsetY);
    this.resultPanel = new ResultPanel(0 + this.offsetX, 100 + this.offsetY);
    this.statusBar = new Hud(0 + this.offsetX, 0 + this.offsetY);
    this.infoLabel = new TextBlock(0 + this.offsetX, 120 + this.offsetY);
  }

  /**
   * Starts at the current levelIndex with total score 0, then blocks until a key handler signals
   * the outcome.
   */
  public int startNewGame() {
    buildViews();
    this.displayList.add(this.board, 0);
    this.displayList.add(this.selector, 1);

    this.levelCount = this.levels.getLevelCount();
    this.levelInfo = this.levels.getLevelInfo(this.levelIndex);

    this.score.total = 0;
    startLevel();

    this.displayList.add(this.statusBar, 1);

    this.canvas.setController(this);
    Display.getDisplay(this.midlet).setCurrent(this.canvas);
    this.canvas.startThread();

    return waitForResult();
  }

  public int resumeGame() {
    RoundState saved = GameStorage.loadGame();
    if (saved == null) return startNewGame();

    this.levelIndex = saved.levelIndex;
    this.levelCount = this.levels.getLevelCount();
    this.levelInfo = this.levels.getLevelInfo(this.levelIndex);

    this.levelInfo.round = saved.round;

    // The hand is left null because currentHand is rebuilt from the saved tiles below, and the
    // saved points replace the table's starting points.
    this.roundState = this.levels.createRoundStateWithCards(this.levelIndex, this.levelInfo.round, false);
    this.roundState.points = saved.roundPoints;

    this.score.levelScore = saved.levelScore;
    this.score.total = saved.totalScore;
    this.score.actions = saved.actions;

    buildViews();

    this.displayList.add(this.board, 0);
    this.displayList.add(this.selector, 1);

    this.statusBar.setStage(this.levelInfo.round);
    this.statusBar.setStageScore(this.roundState.points);
    this.statusBar.setLevel(this.levelInfo.level, this.levelInfo.points);
    this.statusBar.setScore(this.score.levelScore);
    this.displayList.add(this.statusBar, 1);

    this.state = saved.gameState;
    this.subStep = 1;
    switch (this.state) {
      case 1: {
        this.statusBar.setStage(0);
        this.statusBar.setStageScore(0);
        this.statusBar.setLevel(0, 0);
        this.statusBar.setScore(0);

        this.displayList.add(this.statusBar, 1);

        String desc = "关卡：" + (this.levelIndex + 1) + " " + "过关分数：" + this.levelInfo.points + " " + 
          "总局数：" + this.levelInfo.round + " " + "目前总得分：" + this.score.total;

        this.infoLabel.setText(desc);
        this.displayList.add(this.infoLabel, 1);
        break;
      }
      // A round was in progress, so the puzzle is rebuilt from the saved tiles and target and the
      // tableau gets its saved state back. Level 0 keeps the saved state and shows the answer
      // prompt; other levels drop to state 2, so an unfinished reveal or peek resumes at the
      // action menu.
      case 2:
      case 3:
      case 4:
      case 5:
        if (this.levelIndex == 0) {
          this.currentHand = new PuzzleGenerator(saved.tiles, saved.target);

          saved.tiles = null;
          saved.target = null;

          this.tableau.setup(this.currentHand.copyTiles());
          this.tableau.setState(saved.faceUp);
          this.displayList.add(this.tableau, 1);

          this.infoLabel.setText("请选择胡牌！重复选牌可删除，选完后按[确定]。", 1, 0);
          this.displayList.add(this.infoLabel, 1);
        } else {
          this.state = 2;
          this.actionMenu.setCount(this.score.actions);
          this.actionMenu.setActive(true);
          this.displayList.add(this.actionMenu, 1);

          this.currentHand = new PuzzleGenerator(saved.tiles, saved.target);

          saved.tiles = null;
          saved.target = null;

          this.tableau.setup(this.currentHand.copyTiles());
          this.tableau.setState(saved.faceUp);
          this.displayList.add(this.tableau, 1);
        }
        break;
      case 6: {
        String desc = "关卡：" + (this.levelIndex + 1) + " 已经通过，请继续。";
        this.infoLabel.setText(desc);
        this.displayList.add(this.infoLabel, 1);
        break;
      }

      case 9: {
        String desc = "关卡：" + (this.levelIndex + 1) + " 的局：" + this.levelInfo.round + " 已经完成，请继续。";

        this.infoLabel.setText(desc);
        this.displayList.add(this.infoLabel, 1);
      }
    }

    this.canvas.setController(this);
    Display.getDisplay(this.midlet).setCurrent(this.canvas);
    this.canvas.startThread();

    return waitForResult();
  }

  /**
   * 1 resumes a save, 2 starts a new game, and any other value returns the last result without
   * playing.
   */
  public int runStep(int selection) {
    switch (selection) {
      case 1:
        return resumeGame();
      case 2:
        return startNewGame();
    }
    return this.result;
  }

  /**
   * Starts the next round with a new hand and the level's starting points and action count from
   * roundTable.
   */
  public void advanceRound() {
    this.roundState = this.levels.createRoundState(this.levelIndex, this.levelInfo.round);
    this.score.actions = this.roundState.actions;

    this.statusBar.setStage(this.levelInfo.round);
    this.statusBar.setStageScore(this.roundState.points);
    this.statusBar.setLevel(this.levelInfo.level, this.levelInfo.points);
    this.statusBar.setScore(this.score.levelScore);

    this.currentHand = this.roundState.hand;

    this.tableau.setup(this.currentHand.copyTiles());

    this.displayList.remove(this.tableau);
    this.displayList.add(this.tableau, 1);

    // Level 0 has no actions, so it skips the action menu and goes straight to state 5 with the
    // selector focused.
    if (this.levelIndex == 0) {
      this.infoLabel.setText("请选择胡牌！重复选牌可删除，选完后按[确定]。", 1, 0);
      this.displayList.add(this.infoLabel, 1);
      this.tableau.selectAll();

      this.state = 5;
      this.subStep = 1;
      this.selector.setFocused(true);
      this.selector.setMode(false);
    } else {
      this.state = 2;
      this.actionMenu.setCount(this.roundState.actions);
      this.actionMenu.setActive(true);
      this.displayList.add(this.actionMenu, 1);

      this.tableau.deselectAll();
    }
  }

  /**
   * Shows the level's goal and leaves the status bar zeroed in state 1; the next key in state 1
   * calls advanceRound.
   */
  public void startLevel() {
    this.levelInfo = this.levels.getLevelInfo(this.levelIndex);

    // The level score restarts at 0, while score.total carries over.
    this.score.levelScore = 0;
    this.state = 1;

    String desc = "关卡：" + (this.levelIndex + 1) + " " + "过关分数：" + this.levelInfo.points + " " + 
      "总局数：" + this.levelInfo.round + " " + "目前总得分：" + this.score.total;

    this.infoLabel.setText(desc);
    this.displayList.add(this.infoLabel, 1);

    this.statusBar.setStage(0);
    this.statusBar.setScore(0);
    this.statusBar.setStageScore(0);
    this.statusBar.setLevel(0, 0);
  }

  /**
   * Once the selector reports 1, the chosen tiles are compared with the hand's target. A match
   * adds the round's remaining points to both scores only if they are positive: at levelIndex 1,
   * 31 minus two reveals at 3 and one peek at 1 leaves 24. Either way state 9 shows the result.
   */
  public void onCardSelect(int keyCode) {
    if (this.selector.handleKey(keyCode) == 1) {
      Card[] selected = this.selector.takeSelectedTiles();
      if (HandAnalyzer.sameTiles(selected, this.currentHand.copyTarget())) {
        this.resultPanel.setResults(selected, this.currentHand.copyTarget(), true);
        if (this.roundState.points > 0) {
          this.score.levelScore += this.roundState.points;
          this.score.total += this.roundState.points;
          this.statusBar.setScores(this.score.levelScore, this.score.total);
        }
      } else {
        this.resultPanel.setResults(selected, this.currentHand.copyTarget(), false);
      }
      this.tableau.selectAll();

      this.selector.setFocused(false);
      this.displayList.remove(this.infoLabel);
      this.displayList.add(this.resultPanel, 1);
      this.state = 9;
    }
  }

  /**
   * Menu result 1 leads to choosing the answer (state 5), 2 to revealing a tableau tile (state 3),
   * 3 to peeking with the selector (state 4); any confirmed choice hides the menu.
   */
  public void onActionSelect(int keyCode) {
    if (this.actionMenu.onKey(keyCode) == 1) {
      switch (this.actionMenu.getResult()) {
        case 1:
          this.state = 5;
          this.selector.setFocused(true);
          this.selector.setMode(false);
          this.infoLabel.setText("请选择胡牌！重复选牌可删除，选完后按[确定]。", 1, 0);
          this.displayList.add(this.infoLabel, 1);
          this.subStep = 1;
          break;
        case 2:
          this.state = 3;
          this.infoLabel.setText("请选择手牌中要亮出的牌！");
          this.displayList.add(this.infoLabel, 1);

          this.tableau.setActive(true);
          break;
        case 3:
          this.state = 4;
          this.selector.setMode(true);
          this.selector.setFocused(true);
          this.displayList.add(this.selector, 1);
          this.subStep = 1;
          break;
      }
      this.actionMenu.setActive(false);
      this.displayList.remove(this.actionMenu);
    }
  }

  // Routes keys by input mode: 1 game, 2 save dialog, 3 back prompt.
  public void dispatchKey(int keyCode) {
    switch (this.inputMode) {
      case 1:
        handleKey(keyCode);
        break;
      case 2:
        handleSaveDialog(keyCode);
        break;
      case 3:
        handleBackPrompt(keyCode);
    }
  }

  /**
   * In step 1, choice 1 saves and shows the outcome, moving to step 2, and choice 2 closes the
   * menu; in step 2 any key dismisses the message and hands keys back to the game.
   */
  public void handleSaveDialog(int keyCode) {
    switch (this.dialogState) {
      case 1:
        if (this.saveMenu.handleKey(keyCode) == 1) {
          switch (this.saveMenu.getResult()) {
            case 1:
              this.displayList.remove(this.saveMenu);
              this.saveMenu = null;
              boolean saved = saveProgress();

              int msgX = 35 + this.offsetX;
              int msgY = 60 + this.offsetY;
              this.messageBox = new MessageBox(msgX, msgY);

              if (saved)
                this.messageBox.setText("保存成功！");
              else {
                this.messageBox.setText("保存失败！");
              }
              this.displayList.add(this.messageBox, 2);

              this.dialogState = 2;
              break;
            case 2:
              this.displayList.remove(this.saveMenu);
              this.saveMenu = null;
              this.inputMode = 1;
          }
        }
        break;
      case 2:
        this.displayList.remove(this.messageBox);
        this.messageBox = null;

        this.inputMode = 1;
    }
  }

  /**
   * Choice 1 saves: on success the next key ends the session with result 1, on failure it returns
   * to play. Choice 2 ends the session with result 1 without saving, and choice 3 returns to play.
   */
  public void handleBackPrompt(int keyCode) {
    switch (this.dialogState) {
      case 1:
        if (this.backPrompt.handleKey(keyCode) == 1) {
          this.displayList.remove(this.backPrompt);
          switch (this.backPrompt.getResult()) {
            case 1:
              this.backPrompt = null;
              boolean saved = saveProgress();

              int msgX = 35 + this.offsetX;
              int msgY = 60 + this.offsetY;
              this.messageBox = new MessageBox(msgX, msgY);

              if (saved) {
                this.messageBox.setText("保存成功！");

                this.dialogState = 3;
              } else {
                this.messageBox.setText("保存失败！");

                this.dialogState = 4;
              }
              this.displayList.add(this.messageBox, 2); break;
            case 2:
              this.backPrompt = null;
              signalContinue();
              return;
            case 3:
              this.backPrompt = null;
              this.inputMode = 1;
          }
        }
        break;
      case 3:
        this.displayList.remove(this.messageBox);
        this.messageBox = null;

        signalContinue();
        break;
      case 4:
        this.displayList.remove(this.messageBox);
        this.messageBox = null;

        this.inputMode = 1;
    }
  }

  /**
   * Records what resumeGame needs for the current state; handleKey opens neither dialog in states
   * 7, 8 or 10, so the dialogs reach this only from the states listed here.
   */
  public boolean saveProgress() {
    RoundState saved = new RoundState();

    saved.gameState = this.state;
    saved.levelIndex = this.levelIndex;
    saved.round = this.levelInfo.round;
    saved.totalScore = this.score.total;
    saved.actions = this.score.actions;

    saved.levelScore = this.score.levelScore;

    switch (this.state) {
      case 1:
        saved.roundPoints = 0;
        saved.paused = false;
        break;
      case 2:
      case 3:
      case 4:
      case 5:
        // Mid-round the hand's tiles, its target and the tableau state are stored too, so resume
        // rebuilds the same puzzle.
        saved.roundPoints = this.roundState.points;
        saved.paused = true;

        saved.tiles = this.currentHand.copyTiles();
        saved.faceUp = this.tableau.getState();
        saved.target = this.currentHand.copyTarget();
        break;
      case 6:
      case 9:
        saved.roundPoints = this.roundState.points;
        saved.paused = false;
    }

    return GameStorage.saveGame(saved);
  }

  /**
   * Adds the menu with layer value 2, where game views use 1 and the board 0; inputMode 2 then
   * routes keys to handleSaveDialog.
   */
  public void openSaveDialog() {
    int menuX = 45 + this.offsetX;
    int menuY = 60 + this.offsetY;
    this.saveMenu = new ChoicePanel(menuX, menuY);
    this.saveMenu.setHighlight(true);
    this.displayList.add(this.saveMenu, 2);
    this.dialogState = 1;
    this.inputMode = 2;
  }

  public void openBackPrompt() {
    int menuX = 33 + this.offsetX;
    int menuY = 60 + this.offsetY;
    this.backPrompt = new SavePrompt(menuX, menuY);
    this.backPrompt.setHighlight(true);
    this.displayList.add(this.backPrompt, 2);
    this.inputMode = 3;
    this.dialogState = 1;
  }

  /**
   * Raw codes -7 and -6 open the back prompt and the save dialog except in states 7, 8 and 10;
   * other keys are mapped to canvas game actions before the state switch.
   */
  public void handleKey(int keyCode) {
    if ((keyCode == -7) && (this.state != 7) && (this.state != 8) && (this.state != 10)) {
      openBackPrompt();
      return;
    }if ((keyCode == -6) && (this.state != 7) && (this.state != 8) && (this.state != 10)) {
      openSaveDialog();
      return;
    }

    int gameAction = this.canvas.getGameAction(keyCode);

    switch (this.state) {
      case 1:
        this.displayList.remove(this.infoLabel);
        advanceRound();
        break;
      case 2:
        onActionSelect(gameAction);
        break;
      case 3:
        // A confirmed reveal uses one action and revealCost points, e.g. 31 to 28 at levelIndex 1,
        // then returns to the action menu.
        if (this.tableau.handleKey(gameAction) == 1) {
          this.score.actions -= 1;
          this.roundState.points -= this.roundState.revealCost;
          this.statusBar.setStageScore(this.roundState.points);
          this.tableau.setActive(false);
          this.state = 2;
          this.actionMenu.setActive(true);
          this.displayList.remove(this.infoLabel);

          this.displayList.add(this.actionMenu, 1);
        }
        break;
      case 4:
        switch (this.subStep) {
          case 1:
            // The peek charges peekCost once confirmed, whether or not the hand holds the tile; a
            // hit also marks matching tableau tiles.
            if (this.selector.handleKey(gameAction) == 1) {
              this.roundState.points -= this.roundState.peekCost;
              this.statusBar.setStageScore(this.roundState.points);
              Card mystery = this.selector.takeSelectedTiles()[0];
              if (this.currentHand.hasTile(mystery)) {
                this.peekResult.setCard(mystery, true);
                this.tableau.selectMatching(mystery);
              } else {
                this.peekResult.setCard(mystery, false);
              }
              this.subStep += 1;
              this.selector.setFocused(false);
              this.displayList.remove(this.infoLabel);
              this.displayList.add(this.peekResult, 1);
            }
            break;
          case 2:
            this.state = 2;
            this.displayList.remove(this.peekResult);
            this.actionMenu.setActive(true);
            this.displayList.add(this.actionMenu, 1);
        }
        break;
      case 5:
        onCardSelect(gameAction);
        break;
      // Passing a level clears every view and shows the level's icon alone; state 7 rebuilds the
      // views on the next key.
      case 6:
        clearViews();
        this.displayList.clear();
        System.gc();

        this.levelIcon = new IconView(0 + this.offsetX, 0 + this.offsetY);
        this.levelIcon.setIconIndex(this.levelIndex);
        this.displayList.add(this.levelIcon, 1);

        this.state = 7;
        this.subStep = 1;
        break;
      case 7:
        this.displayList.remove(this.levelIcon);
        this.levelIcon = null;
        System.gc();

        buildViews();
        this.displayList.add(this.board, 0);
        this.displayList.add(this.selector, 1);
        this.displayList.add(this.statusBar, 1);

        // After the last level (index levelCount - 1, so 4) the game ends in state 10, whose next
        // key asks for a new game; otherwise the next level starts.
        if (this.levelIndex == this.levelCount - 1) {
          String desc = "恭喜，您顺利完成了游戏! 您是真正的牌神 ！您的总得分" + this.score.total + "。";

          this.infoLabel.setText(desc);
          this.displayList.add(this.infoLabel, 1);
          this.state = 10;
        } else {
          this.levelIndex += 1;
          startLevel();
        }
        break;
      case 8:
        signalExit();
        break;
      case 9:
        // A round count of 1 means the level's last round just ended: reaching levelInfo.points,
        // e.g. 100, passes the level, otherwise the game is lost. Else one round is used up and
        // the next starts at once.
        if (this.levelInfo.round == 1) {
          if (this.score.levelScore >= this.levelInfo.points) {
            this.infoLabel.setText("恭喜，您过关了!");

            this.state = 6;
          } else {
            String desc = "非常遗憾，您没有过关！游戏结束！您的总得分" + this.score.total + "。";

            this.infoLabel.setText(desc);

            this.state = 8;
          }
          this.displayList.add(this.infoLabel, 1);
        } else {
          this.levelInfo.round -= 1;

          advanceRound();

          this.subStep = 1;
        }

        this.displayList.remove(this.resultPanel);
        break;
      case 10:
        signalNewGame();
    }
  }

  /**
   * Clears to white, draws the display list, then the bottom-right back label on every screen but
   * the level icon.
   */
  public void paint(Graphics g) {
    g.setColor(255, 255, 255);
    g.fillRect(0, 0, this.canvas.getWidth(), this.canvas.getHeight());

    if (this.displayList != null) {
      this.displayList.paint(g);
    }
    if (this.state != 7) {
      g.setColor(0, 0, 0);
      g.setFont(font);
      g.drawString("返回", this.canvas.getWidth(), this.canvas.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
    }
  }
}
