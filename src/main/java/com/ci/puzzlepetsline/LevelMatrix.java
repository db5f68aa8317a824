/*
 * Builds a level's starting board from fixed text. Each of the level's 77 characters becomes a
 * cell code in GameCanvas.gamemat, and every cell that holds a pet gets a random entry of
 * FillingPage.values. The same pass records special cells by their row-and-column key in
 * GamePlay's alchange, alchange2 and alcrack1 lists, and records cage cells in the prison1 and
 * prison2 fields. Afterwards the goal table supplies either what each cage holds and its count, or
 * up to three pet targets. The class keeps only constant tables, and all its results go into
 * static fields of GameCanvas and GamePlay.
 */
package com.ci.puzzlepetsline;

/**
 * The 216 levels. Each board is one string of 11 rows of 7 cells, row by row, row 0 being the top
 * edge. Letters: T, B, L, R top, bottom, left, right edge; X outside the board; . a random pet;
 * c chocolate, d chocolate under ice, i ice, k cage, each holding a pet. Pets fall through B and X;
 * below an L, R, inner T or special cell SlidePage feeds a column diagonally (from the upper right
 * under L, and under T or a special cell in columns 0-3; else from the upper left), so every board
 * keeps a plain cell there for each cell of that column that can empty.
 */
public class LevelMatrix
{
	// the index of a letter is its cell code up to R; from '.' on, (index-5)*10 plus the pet held
	// (the space stands for cracked ice, which no level starts with)
	static final String LETTERS="XTBLR.cdi k";

	/**
	 * Indexed by level number from 0 to 215, so any other number makes load throw
	 * ArrayIndexOutOfBoundsException. Every string must be exactly 77 characters, because load
	 * reads positions 0 to 76 and a shorter string would throw StringIndexOutOfBoundsException.
	 * Each string here opens with seven T's, so row 0 is a top edge on every level.
	 */
	static final String[] board={
		"TTTTTTT...............................................................BBBBBBB", // 0
		"TTTTTTTX.....XX.....X.................................................BBBBBBB",
		"TTTTTTT...............................................................XX...XX",
		"TTTTTTT.........................................c...T...c.....c.c...c.XBBBBBX",
		"TTTTTTTXXXXXXXXXXXXXXTTTTTTT.......................T...........X.....XXX...XX",
		"TTTTTTT............................L.....RL.....RL.....R..............B.B.B.B",
		"TTTTTTTXXX.XXXXX...XX..................................................cc.c..",
		"TTTTTTTL......L......L......L......L......L..RL..L......L......L......XBBBBBX",
		"TTTTTTTXXc.cXXXX...XXc.....cc.....c..............L.....RL.....RLc...cRLBBBBBR",
		"TTTTTTTXXX...RX.....R......R......R......R......R......R......RL.....RX.....X",
		"TTTTTTTXXXXXXX......................................T.................XBBBBBX", // 10
		"TTTTTTTXXX....XX......................................................BBBBBBB",
		"TTTTTTTXX.....XX......................................................B.B.B.B",
		"TTTTTTTXXX.XXXX.....X..........................................L.....RL.....R",
		"TTTTTTT..............L.....RL.....R.........L.R.......................XBBBBBX",
		"TTTTTTTXXXXXXXXXXXXXXTTTTTTT.........................X..L...X..L...X..L...X..",
		"TTTTTTTX.....X...............BBBBB........................c.c.cX.c.c.XX.c.c.X",
		"TTTTTTTXXX.....................................................L......XX...XX",
		"TTTTTTTXX....XXX....XXX....X....................R..XX..R......R......R......R",
		"TTTTTTTX......................XX.....X..........Rc...c.Rc..XX.RX..X..XXXc.cXX",
		"TTTTTTTXX...XXXX...XX.......................T.T.........L.....RL.....RLBBBBBR", // 20
		"TTTTTTTX.....RX.....R......R......R......R......R......R......R......RBBBBBBR",
		"TTTTTTTL.....RL.....RL.....RL.L.R.RL.R.L.RL.....RL.....RL.....RX.....XX.....X",
		"TTTTTTT.................................................L.....RL.....RXBBBBBX",
		"TTTTTTTc.....cc.....c................................................RX.....X",
		"TTTTTTT.....................L.....RXX...XX.....................ccc.cc.XBBBBBX",
		"TTTTTTTXX...XXXX...XX.................................................XBBBBBX",
		"TTTTTTT...........................R......R.....................L......XX...XX",
		"TTTTTTTL......L......L..XX..L......L...BBBL......L......L......L......XBBBBBX",
		"TTTTTTTLX..c.cLc...ccL.....RL.....RL.....RL......L......L......L.....cLBBBBBB",
		"TTTTTTTXX...XXXX...XXXX...XX................c....L.....RL.c.c.RLc...cRLBBBBBR", // 30
		"TTTTTTTL......L......L.....RL..RL.RL...R.RL......L......L......L......X.....X",
		"TTTTTTTLX...XRL.....RL.....RL.....RL.....RL.....RL.....RL.....RX.....XX.....X",
		"TTTTTTTXXX.XXXXXc.cXX..BBB..c.T.T.cc.....c.....................L.....RLBBBBBR",
		"TTTTTTTX.....X..........................................L.....RL.....RLBBBBBR",
		"TTTTTTT..................X......X..L......L....................X.....XX.....X",
		"TTTTTTTXX....XXX....XXX....RL.....RL..................................B.B.B.B",
		"TTTTTTTXX...XX..............LBBBBBRL..R..R.......c.....cc...c.cc.c.c.cBBBBBBB",
		"TTTTTTTXXXXXXXXXXXXXXTTTTTTT..............L.....RLX...XRL.....R..............",
		"TTTTTTTXXXXXXXXXXXXXX.....................LXX....LXX....L......X.....XXXX.XXX",
		"TTTTTTT..............XX...XX....c...........c.c...RL.RL...c.c...c...d.B.B.B.B", // 40
		"TTTTTTTXXXXXXXXXXXXXX.......c...c..L......L.c...cL......c...c...c...c.B.B.B.B",
		"TTTTTTTXX...XXXX...XX.................................................BBBBBBB",
		"TTTTTTTXXXXXXXTTTTTTTL......L......L......L....................X.....XX.....X",
		"TTTTTTTXX...XRXX...XR......R......R......R......R......R......R......R......R",
		"TTTTTTTXXXXXXXL.....RL.....RL.....RL.....R................BBB..X.....XX.....X",
		"TTTTTTT..........................................L......L......L.c.c..XXd.dXX",
		"TTTTTTTX.....X....................................T...T...............BBBBBBB",
		"TTTTTTT....................................R..........................BBBBBBB",
		"TTTTTTTXXXXXXXXXXXXXX...............................T..........X.....XX.....X",
		"TTTTTTT...............X...X..X...X....................................B.B.B.B", // 50
		"TTTTTTTL.....RL.....RL..c..RL..c..RL..d..RL..d..RL..c..RL..c..RX..c..XXXX.XXX",
		"TTTTTTTXXX.XXX......................d.X.d..X...X..X...X..c...c....c...X.....X",
		"TTTTTTT...................................L.....RL.....R..............BBBBBBB",
		"TTTTTTT............................L......L.....R......R......R......RXBBBBBX",
		"TTTTTTTL......L.......................XX.........X....XX..............BBBBBBB",
		"TTTTTTTXX.........................R......R...........R.......................",
		"TTTTTTTLX...XXLX...XXL.....RL.....RLBBB..RLBBB...L......L......X.....XXXX.XXX",
		"TTTTTTTLX.....LX..X..L...X..L...X..L...X..L......XX.BBXXL......L......X.....X",
		"TTTTTTTL.....RL.....RL.....R.................................................",
		"TTTTTTTXX...XXXX...XX...........c.........c.c.c.c.......c.c.c.c.c...c.B.B.B.B", // 60
		"TTTTTTTL.....RL.....RL.....RL.....RL.....RLXX.XXRLXX.XXRL.....RL.....RX.....X",
		"TTTTTTTXX...XXXX...XX..................................cLXX.XXRLc.c.cRXcccccX",
		"TTTTTTTXXX....XX........T...................RL........................BBBBBBB",
		"TTTTTTTXX...XXXX...XX.........XXX....X.X...........BBB................BBBBBBB",
		"TTTTTTTL......L......L......L......L......L......L......L......L......LBBBBBB",
		"TTTTTTTXX.............................XX..............................XBBBBBX",
		"TTTTTTT...............................................................B.B.B.B",
		"TTTTTTTLXX...RL.....RL......L......L......L......L......L......X.....XXX...XX",
		"TTTTTTT......R......R......R......R......R......Rc.X...Rc.c.c.Rc.c.c.RBBBBBBR",
		"TTTTTTTXX...XXXX...XXXX.X.XX.....................LXX.XXRLXX.XXRX.....XX.....X", // 70
		"TTTTTTTXXXXXXX............................L.....RLT...TRL.....RL.....RLBBBBBR",
		"TTTTTTTL......L......L......LX.....LX.....LT.....L......L......L.....RLBBBBBR",
		"TTTTTTTXXXXXXXTTTTTTTL.....RL.....RL.....RL..k..RL.....RL.....RX.....XXXX.XXX",
		"TTTTTTTX.....X................BBB..XX...XX..............L.....RX.....XX...k.X",
		"TTTTTTTXXX....X..........RX...........................................B.B.B.B",
		"TTTTTTTXX....XXX....XXX....XXX....XL....R.L......L....................B.B.B.B",
		"TTTTTTTL.....RL.....RLBB.BBRL.....RX.....XL.....RL.....RL.....RL.....RL.....R",
		"TTTTTTTXX...........................BBL...............................BBBBBBB",
		"TTTTTTTc.c..c.c....c.c......c.R......L.........T...............c.....cBcB.BcB",
		"TTTTTTTLX....XLX....XXX.T..XXX....X...................................XBBBBBX", // 80
		"TTTTTTTXX...XXXX...XXL.....RL.....RL..X..R.......c...c.cc.c.c.ccccccccBBBBBBB",
		"TTTTTTTL.....XL.....XL.................XX....L.T......................B.B.B.B",
		"TTTTTTT.....................X.....X...................................BBBBBBB",
		"TTTTTTT...................................L......L......L......L......LBBBBBB",
		"TTTTTTTXX....XXX....XXX....XXX....X..........T..........L......X.....XXXX.XXX",
		"TTTTTTTXX...XXXX...XX..........................................X.....XX.....X",
		"TTTTTTTL......L......L......L......L......L......L.....RL.....RX.....XXXX.XXX",
		"TTTTTTT.......................................T.......................BBBBBBB",
		"TTTTTTTXXXXXXX.......................X....L.X....L.X......XT.....X....XXX.kXX",
		"TTTTTTT......c....c................c.................R..L......Lc....cXX...XX", // 90
		"TTTTTTTXXXXXXXTTTTTTTL.....RL.....RL.....R...................................",
		"TTTTTTTLXX.XXRL.....RL.....RL.....RL.....RL.....RL.....RL.....RL.....RL.....R",
		"TTTTTTTXXX.XXXX.....X...............................R...L.....RL.....RLBBBBBR",
		"TTTTTTTXX...XX..........R.......T.RXX....X............................BBBBBBB",
		"TTTTTTTLX...XRLX...XRXX...XX.......................L.R.......................",
		"TTTTTTT..............................X......X...R......R......R......RBBBBBBR",
		"TTTTTTTXXXXXXXTTTTTTT.......................X.X....XXX....R.L.........XX...XX",
		"TTTTTTTXXX.XXXXX...XX.........c.c....c.c...c...c..c...c.........ccccc.XBBBBBX",
		"TTTTTTTXX...XXXX...XX............................L.....RL.....RL.....RL.....R",
		"TTTTTTTX.....XX.....X...........................R......RXX...XXL.....RL.....R", // 100
		"TTTTTTT..........................................L.....RL...i.RLi...iRL.i.i.R",
		"TTTTTTTXXX.XXX................i.i...XX.XX..BB.BB..........i.i...i...i.i.i.i.i",
		"TTTTTTTXXXXXXXXXXXXXXL.....RL.....RX..R..X...k......k........................",
		"TTTTTTTX..d..X.c.d....c.T.c.Lc.d.cRLL.d.RRL..X..Rc..X..cc..X..c...X.....cdc..",
		"TTTTTTTXX...XX........................................................XX...XX",
		"TTTTTTTL.....RL.....RL.....RL.....RL.....RL.....RL.....RL.....RX.....XXX...XX",
		"TTTTTTTLX....RLX....RLX....RXT....R..........................................",
		"TTTTTTTXX...XX........................................................BBBBBBB",
		"TTTTTTT..........c......c......c....c.c.c..c.c.c....c......c...L.ccc.RLBBBBBR",
		"TTTTTTT......................ii.ii..RL.RL.................i.i..X.i.i.XXXXiXXX", // 110
		"TTTTTTT...................................L.....RL.....RL.....RX.....XX.....X",
		"TTTTTTTX.....X.......................BBB.........XBB.BBX..............X.....X",
		"TTTTTTTXX...XXXX...XX...............BB.BB..BBBBB....R.................BBBBBBB",
		"TTTTTTTXXXXXXX....................................BB.BB...............XBBBBBX",
		"TTTTTTTXXXXXXXTTTTTTT...............L......BBT.....RL.................B.B.B.B",
		"TTTTTTTXX....XXX..c.XXX..L.XXX.c..Xc..c.....cX..R..XX..Rc.XX..RccccccRBBBBBBR",
		"TTTTTTTL.....RL.....RL.....RX..X..X.R.X.L.........L...R........X.....XXXX.XXX",
		"TTTTTTTXX...XXXX...XXXX...XX...................................X.....XXX...XX",
		"TTTTTTTXXXXXXXTTTTTTT..c...R..X.c.R..c.T.R..c.c.R..c.c.R..c.c.R..ccc.RXBBBBBX",
		"TTTTTTTXXXXXXXTTTTTTT.....................L......L......L...X..L.k....LBBBBBB", // 120
		"TTTTTTTL.....RL.....R.................................................BkB.BkB",
		"TTTTTTTXXXXXXXXXXXXXXTTTTTTT..........................................XBBBBBX",
		"TTTTTTT...............................................................XBBBBBX",
		"TTTTTTTL......L......L.......................................................",
		"TTTTTTTXXXXXXXTTTTTTTL.....RL.....RL.....R.....................X.....XX.....X",
		"TTTTTTTXXXXXXXL.....RL.....RL.....RL.....RL.....RL..X..RL..X..RL.....RLBBBBBR",
		"TTTTTTTXXX.XXXXX...XXX.....X.....................L.....RL..R..RL.....RLBBBBBR",
		"TTTTTTTXXXc......c......c......c....c.c....c.c.c....c.c....L...X..c..XX..c..X",
		"TTTTTTT.............................................X...i..X..iXi...iXXXi.iXX",
		"TTTTTTTXXX.c.cXc..c.cc.....cc.....cc.....c.......c...XXRc....cRLc...cRXBBBBBX", // 130
		"TTTTTTTL.....XL.....XL......L.c.c.cL.c.c.cX.c.cXXL.c.c.RL.c.c.RL.c.c.cL.c.c.c",
		"TTTTTTTLXX....LX.....L...............................................kXBBBBBX",
		"TTTTTTTXXXXXXX...............................k........................XX...XX",
		"TTTTTTTXXXXXXX...............................R...............................",
		"TTTTTTT.............................BBBBB..................R.................",
		"TTTTTTT.............................T...T......................L.....RX.....X",
		"TTTTTTTXXX.XXXX.....X.X...X..........T.T.....................................",
		"TTTTTTTXX...XX.................................................X.....XX.....X",
		"TTTTTTTXXXXXXXTTTTTTTL......L......L........X......X......X...R..X...RBBBBBBR",
		"TTTTTTTXXXXXXXTTTTTTTL.....RL.....RL.....RL.....R.....................XBBBBBX", // 140
		"TTTTTTTXX...XXXX...XX........................................................",
		"TTTTTTT..............X.....XL......L..................................XBBBBBX",
		"TTTTTTTX.....XX.....X................BBB..LT...TRL.....RL.....RX.....XX.....X",
		"TTTTTTT...c......c...L..c..RL..d..R...R......d..c...d....c.d.c.X..c..XX.ccc.X",
		"TTTTTTTXXXXXXXXXXXXXXTTTTTTT.c...c..c...c..c.c.c.........c.c.c.c..c..cXXcccXX",
		"TTTTTTT.....................XX.RL.X...................................B.B.B.B",
		"TTTTTTTXXXXXXXXXXXXXXL.....RL..X..RL..X..Rc.c...cc.BBB.cc.c.c.cX.c.c.XX.c.d.X",
		"TTTTTTTXXXXXXXXXXXXXXTTTTTTT...................................L.....RX.....X",
		"TTTTTTTXXXc.c.XX.c.c.X..c...c..c.c.c..c.c.c..c.c..c.c...Lc.c.c.Lc..cc.LBBBBBB",
		"TTTTTTTX.....X...............X...X...............L.....RL.....RX.....XXXX.XXX", // 150
		"TTTTTTTL.....RL.....RL.....RL.....RL...X..L......L......L......X.....XXX...XX",
		"TTTTTTTXX...XXXX.c.XXLc...cRLc...cRL.....Rc..c..c..........c...cc..cccBBBBBBB",
		"TTTTTTTLXi.iXRLi...iRLi...iRL.....RL.....RLT...TRLR...LRLT...TRX....iXXX...XX",
		"TTTTTTTXXX.XXXXX...XXL..i..RL..X..R...X...i..X..i...X.....i.i..ii....iBBBBBBB",
		"TTTTTTTXX...XRXX...XR......R......R...................................XX...XX",
		"TTTTTTTXX...XXXX...XX.............................RL.RL...............XBBBBBX",
		"TTTTTTTLX....RLX....RL......L.RL...L......L..R...L......L......L......LBBBBBB",
		"TTTTTTT........i....................i.i.i....R...........i.i..i.......BBBBBBB",
		"TTTTTTTXXX.XXXX.....X..........R.............X....X.X.X..X.X.X....X...k.k....",
		"TTTTTTTXXXc..RXX.c..R...c..R...c.cR..cc.cRc.L..cRX.c..cX..c..cR..ccc.RBBBBBBR", // 160
		"TTTTTTTLX...XRLX...XRLX...XRL..X..RL..X..RL..X..RL.....RL.....RL.....RL.....R",
		"TTTTTTTXXXXXXXXXXXXXXL.....RL.....RL.....R............................BBBBBBB",
		"TTTTTTTXXXXXXXTTTTTTT..........X......................................BBBBBBB",
		"TTTTTTTXXXXXXXXXXXXXXTTTTTTT................T.X......X...BB.L.........B.B.B.B",
		"TTTTTTTLXX.XXRLX...XRL.....RL.....RL.....RL.....RL.....RL.....RL.....RXX...XX",
		"TTTTTTTXXX....XX.c......c......c...L..d...Lc.d.c.L..d......c......c...X..c..X",
		"TTTTTTTXXXXXXXXXXXXXXLc...cRL.....RLc.c.cRLc...cRLc...cRLc.c.cRL..c..RXXc.cXX",
		"TTTTTTTXX....XXX....XXX....XL.....RL.....RL.....R.....................XBBBBBX",
		"TTTTTTTL......L......L................................................BBBBBBB",
		"TTTTTTTL......L......L................................T...............B.B.B.B", // 170
		"TTTTTTTL......L......L.....R......R......R.....................X.....XXX...XX",
		"TTTTTTTL......L.......................................................XBBBBBX",
		"TTTTTTTLX...XXLX...XXL......L......L......L..k...L......L......L......L......",
		"TTTTTTTXXXXXXX........................R......k...L.....RLT...TRX.....XXX...XX",
		"TTTTTTT.......................X................................X.....XX.....X",
		"TTTTTTTXXXXXXXL......L......L......LT.....L......L......L......L......XBBBBBX",
		"TTTTTTTXXXXXXXXXXXXXX......R......R......R......R......R..RL..R......RXBBBBBX",
		"TTTTTTTXX...XX...................................L.....R..T.T..L.....RXBBBBBX",
		"TTTTTTT...............................T...............................XBBBBBX",
		"TTTTTTTXX...XXXX...XX...........................c.......c.c.c.cXc...dXXXX.XXX", // 180
		"TTTTTTT.c...cR.c...cR.c...cR.R.L..R......c.............c......cLc...ccLBBBBBB",
		"TTTTTTTXXXXXXXL......L...................R......R......R..............BBBBBBB",
		"TTTTTTTLX....XLX....XLX..T.XLX....XL......L......L......L......X.....XXXX.XXX",
		"TTTTTTTXXXXXXXXXXXXXX......R......R.......XX....X..............X.....XXXX.XXX",
		"TTTTTTTXXXXXXXXXXXXXXTTTTTTT................XX.....X.................R......R",
		"TTTTTTTXX....XXX....XXX....RXX....R..L...R.......L......L......Li..i.iLiiiiii",
		"TTTTTTTXXXXXXXTTTTTTT...X......X...X..X..X...X.......i..i.i.i.ii.i.i.iX.i.i.X",
		"TTTTTTTLX...XXLX...XXL......L......L......L.....RL.....RL.....RL.....RLBBBBBR",
		"TTTTTTT...c......c......c......d.c....d.c...dL.XX..T..c...c..c...c....X.ccc.X",
		"TTTTTTTXXX..c.XX.....X.....R...c..R......Rc.RT..c..c....d.c..ccX.c...XX.dccdX", // 190
		"TTTTTTT..............X.....X.........T........XX.....XX......................",
		"TTTTTTTLX.....LX.....L.BB...L.....R......R................X...........XX...XX",
		"TTTTTTTXX...XX...............................k...X.....X.......X.....XXXX.XXX",
		"TTTTTTTLXX....LX.....X................................................B.BkB.B",
		"TTTTTTTXXXXXXXXXXXXXX.......................XXX............R..........X.....X",
		"TTTTTTT..............................XXX....X.X.......................XBBBBBX",
		"TTTTTTTXXX.XXXXX...XXX.....X........T...T..T...T....R.................BBBBBBB",
		"TTTTTTTXX....XXX....X.....T.......................T..........................",
		"TTTTTTTXXXXXXXTTTTTTT..........T......................................BBBBBBB",
		"TTTTTTTXXX.XXX...............................................................", // 200
		"TTTTTTT..............................................T................BBBBBBB",
		"TTTTTTTXXXXXXXXXXXXXXi....i.i..................T.i.....ii.....iXi...iXXi...iX",
		"TTTTTTT...c......c....c.c.c.Lc.c.cRLc.d.cRL..d..R...c......c......c.....ccc..",
		"TTTTTTT........................X...L..X..RL..X..R...X.................XBBBBBX",
		"TTTTTTTXXXXXXXTTTTTTT......R......R...................................BBBBBBB",
		"TTTTTTT........................................................X.....XXX...XX",
		"TTTTTTTXXX.XXXXX...XX.................................................B.B.B.B",
		"TTTTTTTL.....RL.....RL.....RL.....RX....XXL.X...RX.X...XL...T.RL.....RL.....R",
		"TTTTTTTL.....RL.....RL.....RL.....RL..T..RL.....RL.....RL.....RL.....RXBBBBBX",
		"TTTTTTTXXX.XXXX.....X.........X.X....L.R..................XXX....XXX..XBBBBBX", // 210
		"TTTTTTTXXXXXXXXXXXXXX................BBB..........XX.XX.L.....RX.....XXXX.XXX",
		"TTTTTTTXXXXXXX......R......R......R......R......R......R......RX.....XXX...XX",
		"TTTTTTTL.....RL.....RL.....RX.....X..X.X...........L.R................X.....X",
		"TTTTTTTXXXXXXXXXXXXXX.....................L..T..RL.R.L.RL..R..RL.....RLBBBBBR",
		"TTTTTTTX.....XX.....XL......L......L.............L....X......X...............",
	};

	/**
	 * {level, kind, count, ...}: the pet targets of a group B level, or the pet kind and opening
	 * count of each cage (in row order) of a group C level.
	 */
	static final int[][] goal={
		{11,6,30},{12,8,35},{28,8,15,7,5},{34,7,20},{35,7,5,9,5,8,10},{38,9,20,6,20},{43,7,10,9,10},
		{45,7,20,9,20},{49,9,15,6,20,5,10},{54,5,20,8,30},{58,7,20,8,15},{59,6,15,5,20,8,20},{66,6,50},
		{67,9,30,6,20},{71,8,20,7,30},{72,9,15,5,20,8,20},{73,9,35},{74,8,40},{77,6,30,9,25,8,20},
		{83,6,20,5,20},{84,6,30,9,30},{85,5,45,6,30},{89,6,35},{93,7,25,6,20,8,25},{94,5,30,7,25,8,35},
		{95,6,20,9,35},{97,9,25,6,35,8,25},{103,7,30,5,30},{106,6,20,5,25,7,30},{107,5,20,7,15,8,15},
		{108,8,25,5,15,9,20},{117,7,50,8,30},{118,9,40,5,50},{120,8,70},{121,6,30,5,30},{132,7,55},
		{133,8,65},{134,8,20,6,30,9,20},{135,5,20,9,30,8,20},{136,8,40,6,35},{137,7,20,9,20,6,30},
		{138,7,25,6,25,9,30},{139,8,35,6,40},{156,9,15,5,15,7,20},{157,8,20,6,25,9,20},{159,9,25,5,25},
		{163,9,20,6,20,8,20},{164,8,25,9,15,7,20},{165,9,35,5,30},{173,9,50},{174,6,60},
		{177,5,25,6,20,9,25},{178,8,20,6,25,5,25},{193,8,60},{194,8,50},{197,6,20,7,30,5,30},
		{198,7,30,6,20,8,20},{199,9,20,5,20,6,25},{206,8,30,6,30},{207,9,30,7,30},
	};

	/**
	 * Gives the same result as getLevelmore, because both pass the level number straight to load
	 * with no checks.
	 */
	static void getLevel(int n)
	{
		// All setup happens in load. Nothing here clears the lists that load appends to.
		load(n);
	}

	/**
	 * Identical in effect to getLevel.
	 */
	static void getLevelmore(int n)
	{
		load(n);
	}

	/**
	 * Fills gamemat with level n: edges and outside cells as they are, a random pet in every other
	 * cell, and sets the goal: the chocolate, both-blocks and ice lists, the cages or the pet targets.
	 */
	private static void load(int n)
	{
		// A level with no goal entry keeps this one-element array, so g.length is 1 and no targets
		// are set at the end. A cage on such a level would read g[1] and throw.
		int[] g={n};
		// The scan does not stop at a match, so if a level number appeared twice, the last entry
		// would win. Level 73 finds {73,9,35}.
		for(int[] e:goal)
			if(e[0]==n)
				g=e;
		// Counts the cages met so far in reading order. It picks which kind/count pair the next
		// cage takes, and at the end it separates cage levels from pet-target levels.
		int cages=0;
		// p walks the board in reading order, top row first. For example, p = 45 is row 45/7 = 6,
		// column 45%7 = 3.
		for(int p=0;p<77;p++)
		{
			// The index in LETTERS gives the cell class: 0 to 4 for edge and outside letters, 5
			// for a plain pet cell, and 6 to 10 for the special cells. A character that is not in
			// LETTERS yields -1, which takes the edge path and is stored as -1.
			int i=p/7, j=p%7, c=LETTERS.indexOf(board[n].charAt(p));
			// The key joins the row and column numbers with no separator, so row 6, column 3 gives
			// "63". Row 10 gives a three-character key such as "101".
			String key=i+""+j;
			// Edge and outside codes go into the matrix unchanged and get no pet and no list
			// entry.
			if(c<5)
			{
				// The first index is the row, so gamemat must have at least 11 rows of 7 columns.
				GameCanvas.gamemat[i][j]=c;
				// Skipping here means edge cells draw no random pet, so only cells coded 5 and up
				// advance the generator.
				continue;
			}
			// Drawn for every non-edge cell, including cages whose pet is replaced just below, so
			// each such cell uses one random number. If FillingPage.values were empty, nextInt
			// would throw IllegalArgumentException.
			int pet=FillingPage.values[GameCanvas.random.nextInt(FillingPage.values.length)];
			// Codes 6, 7 and 8 only add the key to a list and keep the random pet. Code 5 and the
			// space (9) add nothing. load only appends to these lists and never empties them.
			if(c==6)
				GamePlay.alchange.add(key);
			else if(c==7)
				GamePlay.alchange2.add(key);
			else if(c==8)
				GamePlay.alcrack1.add(key);
			else if(c==10)
			{
				// a cage holds a pet of the kind that opens it
				pet=g[1+2*cages];
				// The cage takes its pet kind from g[1+2*cages], so the first cage reads g[1] and
				// the second reads g[3]. The post-increment tests the count before raising it, so
				// the first cage fills the prison1 fields and every later cage fills the prison2
				// fields.
				if(cages++==0)
				{
					GamePlay.prison1image=pet;
					// The first cage's count is g[2]. For level 73, the cage at p = 45 gets pet 9,
					// a count of 35 and the key "63".
					GamePlay.prison1=g[2];
					GamePlay.prison1str=key;
				}
				else
				{
					// On level 121, whose entry is {121,6,30,5,30}, the cages sit at p = 71 and p
					// = 75. The first gets pet 6, count 30 and key "101". The second gets pet 5,
					// count 30 and key "105".
					GamePlay.prison2image=pet;
					// Reads g[4] for every cage after the first, so a level with two cages needs a
					// goal entry of at least five elements.
					GamePlay.prison2=g[4];
					GamePlay.prison2str=key;
				}
			}
			// Stores the class times ten plus the pet. For example, the level 73 cage has c = 10
			// and pet 9, so it stores (10-5)*10+9 = 59. A 'c' cell holding pet 7 stores 17, and a
			// plain cell stores the pet alone.
			GameCanvas.gamemat[i][j]=(c-5)*10+pet;
		}
		// a level without cages takes its goal as pet targets
		if(cages==0 && g.length>1)
		{
			// Reached only when no cage was found and the level has a goal entry. Otherwise the
			// pet-target fields keep whatever values they held before this call. For {66,6,50},
			// pet1image becomes 6 and total1 becomes 50.
			GamePlay.pet1image=g[1];
			GamePlay.total1=g[2];
			// Goal entries hold kind/count pairs after the level number, so their lengths are 3, 5
			// or 7, and these length checks decide how many targets to set. For {35,7,5,9,5,8,10},
			// all three are set: kind 7 needs 5, kind 9 needs 5 and kind 8 needs 10.
			if(g.length>3)
			{
				// With a five-element entry such as {28,8,15,7,5}, the second target is kind 7
				// with a count of 5, and the third-target fields are left as they were.
				GamePlay.pet2image=g[3];
				GamePlay.total2=g[4];
			}
			// Only seven-element entries reach this branch. For level 49's {49,9,15,6,20,5,10},
			// the third target is kind 5 with a count of 10.
			if(g.length>5)
			{
				GamePlay.pet3image=g[5];
				GamePlay.total3=g[6];
			}
		}
	}
}
