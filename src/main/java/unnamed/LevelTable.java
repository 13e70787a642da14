package unnamed;

public class LevelTable
{
  public int levelCount = 5;

  /**
   * One row per level: {level, rounds, points to pass}. The level index must be 0 to 4.
   */
  public static final int[][] levelTargets = { { 1, 8, 100 }, { 2, 10, 100 }, { 3, 10, 100 }, { 4, 10, 100 }, { 5, 10, 100 } };
  /**
   * Columns map to Slot points, peekCost, revealCost and actions: starting round points, peek
   * cost, reveal cost and actions per round.
   */
  public static final int[][] roundTable = { { 18, 0, 0, 0 }, { 31, 1, 3, 4 }, { 30, 1, 3, 3 }, { 24, 1, 3, 2 }, { 21, 1, 3, 1 } };

  public int getLevelCount()
  {
    return this.levelCount;
  }

  public Stats getLevelInfo(int levelIndex) {
    Stats info = new Stats();
    for (int i = 0; i < levelTargets.length; i++) {
      info.level = levelTargets[levelIndex][0];
      info.round = levelTargets[levelIndex][1];
      info.points = levelTargets[levelIndex][2];
    }
    return info;
  }

  public Slot createRoundState(int levelIndex, int remainingRounds) {
    Slot state = new Slot();

    state.points = roundTable[levelIndex][0];
    state.peekCost = roundTable[levelIndex][1];
    state.revealCost = roundTable[levelIndex][2];
    state.actions = roundTable[levelIndex][3];

    state.hand = GameFactory.createGame();

    return state;
  }

  /**
   * With withCards false, hand stays null and the caller must supply the hand.
   */
  public Slot createRoundStateWithCards(int levelIndex, int remainingRounds, boolean withCards) {
    Slot state = new Slot();

    state.points = roundTable[levelIndex][0];
    state.peekCost = roundTable[levelIndex][1];
    state.revealCost = roundTable[levelIndex][2];
    state.actions = roundTable[levelIndex][3];

    if (withCards)
      state.hand = GameFactory.createGame();
    else {
      state.hand = null;
    }

    return state;
  }
}
