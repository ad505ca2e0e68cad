#!/usr/bin/env python3
"""Stands for every server the app calls (they can't be reached here): the transporteRest and
real-time APIs, the IMM, CUTCSA, COME and UCOT timetable sites, the schedule API, Google
Directions, UptimeRobot and Google Drive (appdata). Each host is served under a path prefix named
after it (/api.montevideo.gub.uy/...), so that the app's setting "stm.url.<host>" can point at
http://127.0.0.1:PORT/<host>. It answers from src/main/db/stm.sql (the app's own data) and
server.sql, loaded into an in-memory sqlite3 database, from the request and from the clock
(Montevideo time, UTC-3). Usage: server.py PORT (0 = a free port); the port it got is the first
line it prints. See README.md for the paths."""
import gzip
import json
import math
import re
import sqlite3
import sys
import threading
import uuid
from datetime import datetime, timedelta, timezone
from html import escape
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path
from urllib.parse import parse_qs, urlsplit

DB_DIR = Path(__file__).resolve().parents[2] / "src" / "main" / "db"
MONTEVIDEO = timezone(timedelta(hours=-3))
DAY_TYPES = ("HABIL", "SABADO", "DOMINGO")
DAY_ENUM = {"HABIL": "HABILES", "SABADO": "SABADOS", "DOMINGO": "DOMINGOS"}
FORM_DAY = {"1": "HABIL", "2": "SABADO", "3": "DOMINGO"}
BUS_SPEED = 300.0  # metres a minute, stops included
ACCESSIBLE_IMG = '<img src="/stm/estilos/images/obs/1.png" alt="Accesibilidad Universal" />'

db = sqlite3.connect(":memory:", check_same_thread=False)
db.executescript((DB_DIR / "stm.sql").read_text("utf-8") + (DB_DIR / "server.sql").read_text("utf-8"))
lock = threading.Lock()
drive_files = {}          # id -> {"meta": {...}, "content": bytes}
drive_uploads = {}        # resumable upload id -> (file id or None, metadata)
imm_sessions = {}         # JSESSIONID -> ViewState
monitor_logs = {}         # monitor id -> list of UptimeRobot log entries


def query(sql, *args):
    with lock:
        return db.execute(sql, args).fetchall()


def metres(lat1, lng1, lat2, lng2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    a = math.sin((p2 - p1) / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(math.radians(lng2 - lng1) / 2) ** 2
    return 2 * 6371000 * math.asin(math.sqrt(a))


def hhmm(minutes):
    minutes = int(minutes) % 1440
    return "%02d:%02d" % (minutes // 60, minutes % 60)


def parse_hhmm(text):
    h, m = text.split(":")
    return int(h) * 60 + int(m)


clock_shift = timedelta(0)  # set by POST /_control/clock


def now():
    return datetime.now(MONTEVIDEO) + clock_shift


def day_type(date):
    return "HABIL" if date.weekday() < 5 else "SABADO" if date.weekday() == 5 else "DOMINGO"


# ---- the network: stops, variants, departures, buses ----

STOPS = {i: {"lat": lat, "lng": lng, "desc": d} for i, lat, lng, d in query("SELECT ID, LAT, LONG, DESCRIPCION FROM BUS_STOP")}
VARIANTS = {}
for cod, line, code, company, way, origin, dest in query(
        "SELECT v.COD_VARIAN, l.DESC_LINEA, l.COD_LINEA, l.COD_EMPRESA, v.SENTIDO, o.NOM, d.NOM "
        "FROM VARIANTES v JOIN LINEAS l ON l.COD_LINEA = v.COD_LINEA JOIN destinos ds ON ds.COD_VARIAN = v.COD_VARIAN "
        "JOIN destinos_nom o ON o.COD = ds.COD_ORIGEN JOIN destinos_nom d ON d.COD = ds.COD_DESTIN"):
    stops = [s for s, in query("SELECT COD_UBIC_P FROM paradas WHERE COD_VARIAN = ? ORDER BY ORDINAL", cod)]
    offsets, along = [0.0], [0.0]
    for a, b in zip(stops, stops[1:]):
        along.append(along[-1] + metres(STOPS[a]["lat"], STOPS[a]["lng"], STOPS[b]["lat"], STOPS[b]["lng"]))
        offsets.append(along[-1] / BUS_SPEED)
    VARIANTS[cod] = {"cod": cod, "line": line, "code": code, "company": company, "way": way, "origin": origin,
                     "dest": dest, "stops": stops, "offsets": offsets, "along": along,
                     "maximal": not query("SELECT 1 FROM VARIANTES_NO_MAXIMALES WHERE COD_VARIAN = ?", cod)}


def departures(cod, day):
    """Departure minutes of a variant on a day type (past 1440: after midnight)."""
    result = []
    for first, last, every in query("SELECT DESDE, HASTA, CADA FROM FRECUENCIAS WHERE COD_VARIAN = ? AND TIPO_DIA = ?", cod, day):
        result.extend(range(parse_hhmm(first), parse_hhmm(last) + 1, every))
    return sorted(result)


def trips(line_code, day):
    """All trips of a line on a day type, in departure order, each with the bus that runs it."""
    found = sorted((dep, cod) for cod, v in VARIANTS.items() if v["code"] == line_code for dep in departures(cod, day))
    buses = query("SELECT ID_BUS, ACCESIBLE FROM COCHES WHERE COD_LINEA = ? ORDER BY ID_BUS", line_code)
    return [{"dep": dep, "variant": VARIANTS[cod], "bus": buses[n % len(buses)][0], "accessible": bool(buses[n % len(buses)][1])}
            for n, (dep, cod) in enumerate(found)]


def trips_around(moment):
    """Trips of yesterday's and today's service, their start in minutes from today's midnight."""
    result = []
    for shift in (-1, 0):
        day = day_type((moment + timedelta(days=shift)).date())
        for code in {v["code"] for v in VARIANTS.values()}:
            for trip in trips(code, day):
                result.append(dict(trip, start=trip["dep"] + shift * 1440, yesterday=shift < 0))
    return result


def minute_of(moment):
    return moment.hour * 60 + moment.minute + moment.second / 60.0


def position(trip, elapsed):
    """Where a trip's bus is after elapsed minutes: (lat, lng, last stop index, metres done)."""
    v = trip["variant"]
    offs = v["offsets"]
    i = max(k for k in range(len(offs)) if offs[k] <= elapsed)
    if i == len(offs) - 1:
        s = STOPS[v["stops"][i]]
        return s["lat"], s["lng"], i, v["along"][i]
    f = (elapsed - offs[i]) / (offs[i + 1] - offs[i])
    a, b = STOPS[v["stops"][i]], STOPS[v["stops"][i + 1]]
    return (a["lat"] + f * (b["lat"] - a["lat"]), a["lng"] + f * (b["lng"] - a["lng"]), i,
            v["along"][i] + f * (v["along"][i + 1] - v["along"][i]))


def running(moment):
    t = minute_of(moment)
    return [tr for tr in trips_around(moment) if tr["start"] <= t <= tr["start"] + tr["variant"]["offsets"][-1]]


def etas(stop, variants, moment, horizon=120):
    """The next passes at a stop from the clock: running trips (real) and trips yet to leave."""
    t = minute_of(moment)
    result = []
    for tr in trips_around(moment):
        v = tr["variant"]
        if stop not in v["stops"] or (variants and v["cod"] not in variants):
            continue
        k = v["stops"].index(stop)
        at = tr["start"] + v["offsets"][k]
        if not t <= at <= t + horizon:
            continue
        real = tr["start"] <= t
        item = dict(tr, at=at, minutes=int(math.ceil(at - t)), real=real, stop_index=k)
        if real:
            item["lat"], item["lng"], item["last"], done = position(tr, t - tr["start"])
            item["dist"] = int(v["along"][k] - done)
        result.append(item)
    return sorted(result, key=lambda e: e["at"])


def stop_variants(stop):
    return [v for v in VARIANTS.values() if stop in v["stops"]]


def variantes_response(stop):
    vs = stop_variants(stop)
    variantes = {}
    for v in vs:
        variantes.setdefault(str(v["code"]), []).append(str(v["cod"]))
    return {"descripcion": STOPS[stop]["desc"], "destinos": {str(v["cod"]): v["dest"] for v in vs},
            "variantes": variantes, "lineas": {str(v["code"]): v["line"] for v in vs}}


def pasadas(stop, day, time, line=None, limit=25):
    """Scheduled passes at a stop on a day type from a time; those after midnight last."""
    t = parse_hhmm(time)
    found = []
    for v in stop_variants(stop):
        if line and v["line"].upper() != line.upper():
            continue
        k = v["stops"].index(stop)
        for tr in trips(v["code"], day):
            if tr["variant"] is v:
                at = int(round(tr["dep"] + v["offsets"][k]))
                if at >= t:
                    found.append((at >= 1440, at, v, tr["accessible"]))
    found.sort(key=lambda e: (e[0], e[1]))
    return [{"hora": int(hhmm(at).replace(":", "")), "horaDesc": hhmm(at), "real": False, "accesibilidad": acc,
             "minutos": at - t, "linea": v["line"], "destino": v["dest"], "dia_anterior": "S" if late else "N"}
            for late, at, v, acc in found[:limit]]


def line_table(line, day, way):
    """A line's timetable one way: stop names and one row per trip (None when there is no such line)."""
    vs = [v for v in VARIANTS.values() if v["line"].upper() == line.upper() and v["way"] == way]
    if not vs:
        return None
    main = max(vs, key=lambda v: (v["maximal"], len(v["stops"])))
    rows = []
    for tr in trips(main["code"], day):
        v = tr["variant"]
        if v["way"] != way:
            continue
        at = {s: int(round(tr["dep"] + o)) for s, o in zip(v["stops"], v["offsets"])}
        rows.append({"variant": v, "dep": tr["dep"], "arr": at[v["stops"][-1]], "accessible": tr["accessible"],
                     "times": [at.get(s) for s in main["stops"]]})
    rows.sort(key=lambda r: r["dep"])
    return {"stops": [STOPS[s]["desc"] for s in main["stops"]], "rows": rows}


def stm_rows(table):
    """Desde, Salida, the stops between, Llegada, Hacia: the columns every scraped site shows."""
    columns = ["Desde", "Salida"] + table["stops"][1:-1] + ["Llegada", "Hacia"]
    rows = [[r["variant"]["origin"], hhmm(r["dep"])] + [hhmm(t) if t is not None else "" for t in r["times"][1:-1]]
            + [hhmm(r["arr"]), r["variant"]["dest"]] for r in table["rows"]]
    return columns, rows


# ---- the sites ----

def transporte_rest(h, method, parts, params):
    if len(parts) == 4 and parts[1] == "paradas" and parts[2].isdigit():
        stop = int(parts[2])
        if stop not in STOPS:
            return h.send_json({"error": "parada no encontrada"}, 404)
        if parts[3] == "lineas":
            lines = sorted({(v["line"], v["code"]) for v in stop_variants(stop)})
            return h.send_json({"descripcion": STOPS[stop]["desc"],
                                "lineas": [{"descripcion": n, "codigo": str(c)} for n, c in lines]})
        if parts[3] == "variantes":
            return h.send_json(variantes_response(stop))
        if parts[3] == "pasadas":
            day, time = params.get("dia", ""), params.get("hora", "")
            if day not in DAY_TYPES or not re.fullmatch(r"\d\d:\d\d", time):
                return h.send_json({"error": "dia HABIL|SABADO|DOMINGO y hora HH:mm"}, 400)
            return h.send_json(pasadas(stop, day, time, params.get("linea")))
    h.send_json({"error": "not found"}, 404)


def eta_request(h):
    body = h.json_body()
    stop = int(body.get("parada", 0))
    if stop not in STOPS:
        return None, None
    return stop, {int(v) for v in body.get("variante") or []}


def realtime(h, method, parts, params):
    moment = now()
    if parts[1:] == ["buses"] and method == "POST":
        company = str(h.json_body().get("empresa", "-1"))
        buses = []
        for tr in running(moment):
            v = tr["variant"]
            if company not in ("-1", str(v["company"])):
                continue
            elapsed = minute_of(moment) - tr["start"]
            lat, lng, _, _ = position(tr, elapsed)
            buses.append({"codigoBus": tr["bus"], "variante": v["cod"], "destinoDesc": v["dest"], "destino": v["dest"],
                          "eta": int((v["offsets"][-1] - elapsed) * 60), "lat": lat, "lng": lng, "linea": v["line"],
                          "accesibilidad": tr["accessible"], "real": True, "horaDesc": hhmm(tr["start"])})
        return h.send_json(buses)
    if len(parts) == 3 and parts[1] == "paradas" and parts[2].isdigit() and method == "GET":
        stop = int(parts[2])
        if stop not in STOPS:
            return h.send_json({"error": "parada no encontrada"}, 404)
        return h.send_json(dict(variantes_response(stop), parada=stop, lat=STOPS[stop]["lat"], lng=STOPS[stop]["lng"]))
    if parts[1:] == ["nextETA"] and method == "POST":
        stop, variants = eta_request(h)
        if stop is None:
            return h.send_json({"error": "parada no encontrada"}, 404)
        return h.send_json([{
            "minutos": e["minutes"], "tipoAccesibilidad": "PISO BAJO" if e["accessible"] else "", "linea": e["variant"]["line"],
            "accesibilidad": e["accessible"], "destino": e["variant"]["dest"], "hora": int(hhmm(e["at"]).replace(":", "")),
            "dia_anterior": "S" if e["yesterday"] else "N",
            "real": e["real"], "horaDesc": hhmm(e["at"]), "time": moment.isoformat(timespec="seconds"),
            "idEmpresa": str(e["variant"]["company"]), "variante": str(e["variant"]["cod"]),
            "parada_actual": str(e["variant"]["stops"][e["last"]]) if e["real"] else "", "idBus": str(e["bus"]),
            "coordinates": [e["lng"], e["lat"]] if e["real"] else None} for e in etas(stop, variants, moment)])
    if parts[1:] == ["nextETA", "geojson"] and method == "POST":
        stop, variants = eta_request(h)
        if stop is None:
            return h.send_json({"error": "parada no encontrada"}, 404)
        return h.send_json({"type": "FeatureCollection", "features": [{
            "type": "Feature", "geometry": {"type": "Point", "coordinates": [e["lng"], e["lat"]]},
            "properties": {"codigoBus": e["bus"], "variante": e["variant"]["cod"], "linea": e["variant"]["line"],
                           "destinoDesc": e["variant"]["dest"], "eta": int((e["at"] - minute_of(moment)) * 60),
                           "dist": e["dist"], "pos": e["stop_index"] - e["last"]}}
            for e in etas(stop, variants, moment) if e["real"]]})
    h.send_json({"error": "not found"}, 404)


def montevideo_api(h, method, parts, params):
    if parts[:1] == ["transporteRest"]:
        return transporte_rest(h, method, parts, params)
    if parts[:1] == ["realtime"]:
        return realtime(h, method, parts, params)
    h.send_json({"error": "not found"}, 404)


def imm_site(h, method, parts, params):
    if parts == ["horariosSTM"] and method == "GET":
        session, state = uuid.uuid4().hex.upper(), "j_id%d:j_id%d" % (len(imm_sessions) + 1, len(imm_sessions) + 2)
        imm_sessions[session] = state
        page = ("<html><head><title>Horarios del STM</title></head><body>\n"
                '<form id="lineasForm" name="lineasForm" method="post" action="pages/consulta.xhtml">\n'
                '<input type="hidden" name="lineasForm" value="lineasForm" />\n'
                '<input id="lineasForm:filtroLinea" type="text" name="lineasForm:filtroLinea" />\n'
                '<select id="lineasForm:tipoDia" name="lineasForm:tipoDia"><option value="1">H&aacute;biles</option>'
                '<option value="2">S&aacute;bados</option><option value="3">Domingos y feriados</option></select>\n'
                '<input type="submit" id="lineasForm:consultar" name="lineasForm:consultar" value="Consultar" />\n'
                '<input type="hidden" name="javax.faces.ViewState" id="javax.faces.ViewState" value="%s" />\n'
                "</form></body></html>\n") % state
        return h.send_text(page, "text/html", headers={"Set-Cookie": "JSESSIONID=%s; HttpOnly" % session})
    if parts == ["horariosSTM", "pages", "consulta.xhtml"] and method == "POST":
        form = h.form_body()
        session = h.cookies().get("JSESSIONID")
        if session not in imm_sessions or imm_sessions[session] != form.get("javax.faces.ViewState"):
            return h.send_text("<html><body><p>La sesi&oacute;n expir&oacute;.</p></body></html>\n", "text/html")
        line, day = form.get("lineasForm:filtroLinea", ""), FORM_DAY.get(form.get("lineasForm:tipoDia"), "HABIL")
        out = ["<html><body>"]
        for way in ("IDA", "VUELTA"):
            table = line_table(line, day, way)
            if table is None:
                continue
            columns, rows = stm_rows(table)
            cells = "".join("<td>%s</td>" % escape(c) for c in columns[2:-2])
            html = ['<table class="Tabla" cellspacing="0"><tr class="TablaCabezal"><td>Desde</td><td>Salida</td>%s'
                    "<td>Llegada</td><td>Hacia</td><td>Obs.</td></tr>" % cells]
            for n, (row, r) in enumerate(zip(rows, table["rows"])):
                html.append('<tr class="%s">%s<td>%s</td></tr>' % ("fp" if n % 2 == 0 else "fi", "".join(
                    "<td>%s</td>" % escape(c) for c in row), ACCESSIBLE_IMG if r["accessible"] else ""))
            out.append("<h3>L&iacute;nea %s - %s</h3>" % (escape(line.upper()), way))
            out.append("".join(html) + "</table>")
        if len(out) == 1:
            out.append("<p>No se encontraron horarios para la l&iacute;nea.</p>")
        return h.send_text("\n".join(out) + "\n</body></html>\n", "text/html")
    h.send_text("not found", "text/plain", 404)


def company_lines(company):
    return sorted({v["line"] for v in VARIANTS.values() if v["company"] == company}, key=lambda n: (len(n), n))


def cutcsa_site(h, method, parts, params):
    if parts != ["informacion", "facHorarios.php"] or method != "POST":
        return h.send_text("not found", "text/plain", 404)
    form = h.form_body()
    line, day = form.get("selRec", ""), FORM_DAY.get(form.get("selTiposDias"), "HABIL")
    out = ["<html><body><h2>Horarios</h2>"]
    if line.upper() in [n.upper() for n in company_lines(50)]:
        for way in ("IDA", "VUELTA"):
            table = line_table(line, day, way)
            columns, rows = stm_rows(table)
            keep = [row for row, r in zip(rows, table["rows"]) if form.get("selPisoBajo") != "1" or r["accessible"]]
            out.append('<table class="tablaHorarios"><thead><tr><th>ORIGEN</th><th>Salida</th>%s<th>Llegada</th>'
                       "<th>DESTINO</th></tr></thead><tbody>%s</tbody></table>" % (
                           "".join("<th>%s</th>" % escape(c) for c in columns[2:-2]),
                           "".join("<tr>%s</tr>" % "".join("<td>%s</td>" % escape(c) for c in row) for row in keep)))
    else:
        out.append("<p>No hay horarios para el recorrido seleccionado.</p>")
    h.send_text("\n".join(out) + "\n</body></html>\n", "text/html")


COME_PAGES = {"subUrbanosDiasHabiles.html": "HABIL", "subUrbanosSabados.html": "SABADO", "subUrbanosDomingos.html": "DOMINGO"}


def come_site(h, method, parts, params):
    day = COME_PAGES.get(parts[0]) if len(parts) == 1 else None
    if day is None or method != "GET":
        return h.send_text("not found", "text/plain", 404)
    halves = {}
    for way in ("IDA", "VUELTA"):
        tables = [(line, line_table(line, day, way)) for line in company_lines(20)]
        tables = [(line, t) for line, t in tables if t]
        width = max([len(t["stops"]) for _, t in tables] or [0])
        head = ["L&iacute;nea"] + [escape(n) for n in max(tables, key=lambda e: len(e[1]["stops"]))[1]["stops"]] if tables else []
        rows = [[line] + [hhmm(x) if x is not None else "" for x in r["times"]] + [""] * (width - len(r["times"]))
                for line, t in tables for r in t["rows"]]
        halves[way] = (head, rows, width + 1)
    (head_i, rows_i, w_i), (head_v, rows_v, w_v) = halves["IDA"], halves["VUELTA"]
    out = ["<html><body><table><tr>%s<th><pre>&nbsp;</pre></th>%s</tr>" % (
        "".join("<th>%s</th>" % c for c in head_i), "".join("<th>%s</th>" % c for c in head_v))]
    for n in range(max(len(rows_i), len(rows_v))):
        left = rows_i[n] if n < len(rows_i) else [""] * w_i
        right = rows_v[n] if n < len(rows_v) else [""] * w_v
        out.append("<tr>%s<td>&nbsp;</td>%s</tr>" % ("".join("<td>%s</td>" % escape(c) for c in left),
                                                     "".join("<td>%s</td>" % escape(c) for c in right)))
    h.send_text("\n".join(out) + "\n</table></body></html>\n", "text/html")


UCOT_PAGES = {"urbanos-dias-hablies.php": "HABIL", "urbanos-dias-sabados.php": "SABADO", "urbanos-dias-festivos.php": "DOMINGO"}


def ucot_site(h, method, parts, params):
    day = UCOT_PAGES.get(parts[1]) if len(parts) == 2 and parts[0] == "horarios" else None
    if day is None or method != "GET":
        return h.send_text("not found", "text/plain", 404)
    index, divs = [], []
    for line in company_lines(70):
        for way, suffix in (("IDA", "a"), ("VUELTA", "b")):
            table = line_table(line, day, way)
            if not table or not table["rows"]:
                continue
            tid = "table%d" % (len(divs) + 1)
            index.append('<li><a href="#%s">%s%s</a></li>' % (tid, escape(line), suffix))
            head = "".join("<td><font>%s</font></td>" % escape(n) for n in table["stops"])
            body = "".join("<tr>%s</tr>" % "".join("<td>%s</td>" % ("%d:%02d" % (x % 1440 // 60, x % 60) if x is not None else "")
                                                   for x in r["times"]) for r in table["rows"])
            divs.append('<div id="%s"><table><tbody><tr>%s</tr>%s</tbody></table></div>' % (tid, head, body))
    page = "<html><body>\n<ul>\n%s\n</ul>\n%s\n</body></html>\n" % ("\n".join(index), "\n".join(divs))
    h.send_text(page, "text/html")


def schedule_api(h, method, parts, params):
    if len(parts) == 5 and parts[:2] == ["v1", "horarios"] and parts[2] in DAY_TYPES and parts[4] in ("IDA", "VUELTA"):
        table = line_table(parts[3], parts[2], parts[4])
        if table is not None:
            columns, rows = stm_rows(table)
            return h.send_json({"busLine": parts[3], "way": parts[4], "dayType": DAY_ENUM[parts[2]],
                                "arrivals": [r[-2] for r in rows], "columns": columns, "rows": rows,
                                "accessibility": [r["accessible"] for r in table["rows"]],
                                "hasAccessibility": any(r["accessible"] for r in table["rows"])})
    h.send_json({"error": "not found"}, 404)


def encode_polyline(points):
    out, last = [], (0, 0)
    for lat, lng in points:
        cur = (int(round(lat * 1e5)), int(round(lng * 1e5)))
        for delta in (cur[0] - last[0], cur[1] - last[1]):
            value = ~(delta << 1) if delta < 0 else delta << 1
            while value >= 0x20:
                out.append(chr((0x20 | (value & 0x1f)) + 63))
                value >>= 5
            out.append(chr(value + 63))
        last = cur
    return "".join(out)


SPEEDS = {"walking": 80.0, "bicycling": 250.0, "transit": 330.0, "driving": 500.0}  # metres a minute


def distance_text(m):
    return "%d m" % m if m < 1000 else ("%.1f km" % (m / 1000.0)).replace(".", ",")


def duration_text(s):
    minutes = max(1, int(round(s / 60.0)))
    return "%d min" % minutes if minutes < 60 else "%d h %d min" % (minutes // 60, minutes % 60)


def directions(h, method, parts, params):
    if parts != ["maps", "api", "directions", "json"]:
        return h.send_json({"error": "not found"}, 404)
    try:
        origin = [float(x) for x in params["origin"].split(",")]
        dest = [float(x) for x in params["destination"].split(",")]
        speed = SPEEDS[params.get("mode", "driving")]
    except (KeyError, ValueError):
        return h.send_json({"routes": [], "geocoded_waypoints": [], "status": "INVALID_REQUEST"})
    # Along the first point's street north or south, then east or west to the second point.
    corner = (dest[0], origin[1])
    steps, total_m, total_s = [], 0, 0
    for a, b, turn in ((origin, corner, "Dirigite al %s" % ("norte" if dest[0] > origin[0] else "sur")),
                       (corner, dest, "Gira hacia el %s" % ("este" if dest[1] > origin[1] else "oeste"))):
        m = int(round(metres(a[0], a[1], b[0], b[1])))
        s = int(round(m / speed * 60))
        total_m, total_s = total_m + m, total_s + s
        steps.append({"distance": {"text": distance_text(m), "value": m}, "duration": {"text": duration_text(s), "value": s},
                      "start_location": {"lat": a[0], "lng": a[1]}, "end_location": {"lat": b[0], "lng": b[1]},
                      "html_instructions": turn, "polyline": {"points": encode_polyline([a, b])},
                      "travel_mode": params.get("mode", "driving").upper()})
    path = [origin, corner, dest]
    h.send_json({"geocoded_waypoints": [{"geocoder_status": "OK", "place_id": "", "types": ["street_address"]}] * 2,
                 "routes": [{"bounds": {"northeast": {"lat": max(p[0] for p in path), "lng": max(p[1] for p in path)},
                                        "southwest": {"lat": min(p[0] for p in path), "lng": min(p[1] for p in path)}},
                             "copyrights": "Datos de mapas: replacement server", "summary": "", "warnings": [],
                             "waypoint_order": [], "overview_polyline": {"points": encode_polyline(path)},
                             "legs": [{"distance": {"text": distance_text(total_m), "value": total_m},
                                       "duration": {"text": duration_text(total_s), "value": total_s},
                                       "start_address": "%f,%f" % tuple(origin), "end_address": "%f,%f" % tuple(dest),
                                       "start_location": {"lat": origin[0], "lng": origin[1]},
                                       "end_location": {"lat": dest[0], "lng": dest[1]}, "steps": steps}]}],
                 "status": "OK"})


def monitor_status():
    return {i: s for i, s in query("SELECT ID, STATUS FROM MONITORES")}


def uptimerobot(h, method, parts, params):
    if parts != ["v2", "getMonitors"] or method != "POST":
        return h.send_json({"stat": "fail", "error": {"type": "not_found"}}, 404)
    monitors = []
    for i, name, url, created, status in query("SELECT ID, NOMBRE, URL, CREADO, STATUS FROM MONITORES ORDER BY ID"):
        monitors.append({"id": i, "friendly_name": name, "url": url, "type": 1, "sub_type": "", "keyword_type": "",
                         "keyword_value": "", "http_username": "", "http_password": "", "port": "", "interval": 300,
                         "status": status, "create_datetime": created, "logs": list(reversed(monitor_logs.get(i, [])))})
    h.send_json({"stat": "ok", "pagination": {"offset": 0, "limit": 50, "total": len(monitors)}, "monitors": monitors})


def control(h, method, parts, params):
    """Test hooks: POST /_control/monitor_status {"status": 9[, "id": N]} sets a monitor's status;
    POST /_control/clock {"time": "2026-12-16T08:00:00-03:00"} sets the clock, which runs on from there."""
    global clock_shift
    if parts == ["_control", "clock"] and method == "POST":
        clock_shift = datetime.fromisoformat(dict(params, **h.json_body())["time"]) - datetime.now(MONTEVIDEO)
        return h.send_json({"time": now().isoformat(timespec="seconds")})
    if parts == ["_control", "monitor_status"] and method == "POST":
        body = dict(params, **h.json_body())
        status = int(body.get("status", 2))
        stamp = int(now().timestamp())
        for i in [int(body["id"])] if "id" in body else list(monitor_status()):
            with lock:
                db.execute("UPDATE MONITORES SET STATUS = ? WHERE ID = ?", (status, i))
            monitor_logs.setdefault(i, []).append({"type": 1 if status == 9 else 2, "datetime": stamp, "duration": 0,
                                                   "reason": {"code": "0" if status == 9 else "200",
                                                              "detail": "Connection Timeout" if status == 9 else "OK"}})
        return h.send_json({"stat": "ok", "monitors": monitor_status()})
    h.send_json({"error": "not found"}, 404)


# ---- Google Drive v3, appdata space, kept in memory ----

def drive_meta(meta):
    return {k: meta[k] for k in ("kind", "id", "name", "mimeType", "parents", "modifiedTime", "size") if k in meta}


def drive_store(file_id, meta, content, content_type):
    with lock:
        entry = drive_files.get(file_id) or {"meta": {"kind": "drive#file", "id": file_id, "name": "Untitled",
                                                     "mimeType": "application/octet-stream", "parents": ["root"]},
                                             "content": b""}
        entry["meta"].update({k: v for k, v in meta.items() if k in ("name", "mimeType", "parents")})
        if content is not None:
            entry["content"] = content
            if content_type and "mimeType" not in meta and file_id not in drive_files:
                entry["meta"]["mimeType"] = content_type.split(";")[0]
        entry["meta"]["size"] = str(len(entry["content"]))
        entry["meta"]["modifiedTime"] = datetime.now(timezone.utc).isoformat(timespec="milliseconds").replace("+00:00", "Z")
        drive_files[file_id] = entry
        return drive_meta(entry["meta"])


def parse_multipart(body, content_type):
    boundary = re.search(r'boundary="?([^";]+)"?', content_type).group(1).encode()
    parts = []
    for chunk in body.split(b"--" + boundary)[1:]:
        if chunk.startswith(b"--"):
            break
        head, _, data = chunk.lstrip(b"\r\n").partition(b"\r\n\r\n")
        ctype = re.search(rb"(?im)^content-type:\s*(.+?)\s*$", head)
        parts.append((ctype.group(1).decode() if ctype else "", data[:-2] if data.endswith(b"\r\n") else data))
    return parts


def drive_query(q):
    """The files list q: clauses joined by 'and' (name =, name contains, mimeType =, in parents, trashed)."""
    tests = []
    for clause in re.split(r"\s+and\s+", q.strip()) if q.strip() else []:
        m = re.fullmatch(r"(name|mimeType)\s*(=|!=|contains)\s*'((?:[^'\\]|\\.)*)'", clause.strip())
        if m:
            field, op, value = m.group(1), m.group(2), re.sub(r"\\(.)", r"\1", m.group(3))
            tests.append(lambda meta, f=field, o=op, v=value: (meta.get(f) == v) if o == "=" else
                         (meta.get(f) != v) if o == "!=" else v in meta.get(f, ""))
            continue
        m = re.fullmatch(r"'([^']+)'\s+in\s+parents", clause.strip())
        if m:
            tests.append(lambda meta, p=m.group(1): p in meta.get("parents", []))
            continue
        if re.fullmatch(r"trashed\s*=\s*false", clause.strip()):
            continue
        return None
    return lambda meta: all(t(meta) for t in tests)


def google_drive(h, method, parts, params):
    method = h.headers.get("X-HTTP-Method-Override", method).upper()
    upload = parts[:1] == ["upload"]
    rest = parts[1:] if upload or parts[:1] == ["download"] else parts  # the Drive client downloads media at download/drive/v3/...
    if rest[:3] != ["drive", "v3", "files"] or len(rest) > 4:
        return h.send_json({"error": {"code": 404, "message": "Not Found"}}, 404)
    file_id = rest[3] if len(rest) == 4 else None
    if file_id and file_id not in drive_files and not (upload and "upload_id" in params):
        return h.send_json({"error": {"code": 404, "message": "File not found: %s." % file_id}}, 404)
    if method == "GET" and file_id:
        entry = drive_files[file_id]
        if params.get("alt") == "media":
            return h.send_bytes(entry["content"], entry["meta"]["mimeType"])
        return h.send_json(drive_meta(entry["meta"]))
    if method == "GET":
        space = params.get("spaces", "drive")
        test = drive_query(params.get("q", ""))
        if test is None:
            return h.send_json({"error": {"code": 400, "message": "Invalid Value", "location": "q"}}, 400)
        found = [drive_meta(e["meta"]) for e in drive_files.values()
                 if (("appDataFolder" in e["meta"]["parents"]) == (space == "appDataFolder")) and test(e["meta"])]
        return h.send_json({"kind": "drive#fileList", "incompleteSearch": False, "files": found})
    if method == "DELETE" and file_id:
        with lock:
            del drive_files[file_id]
        return h.send_bytes(b"", None, 204)
    if method in ("POST", "PATCH", "PUT"):
        if method == "POST" and file_id is None and not upload:
            return h.send_json(drive_store(uuid.uuid4().hex, h.json_body(), None, None))
        if method == "PATCH" and not upload:
            return h.send_json(drive_store(file_id, h.json_body(), None, None))
        kind = params.get("uploadType", "media")
        ctype = h.headers.get("Content-Type", "")
        target = file_id or uuid.uuid4().hex
        if kind == "multipart":
            (_, meta), (media_type, media) = parse_multipart(h.body(), ctype)
            return h.send_json(drive_store(target, json.loads(meta or b"{}"), media, media_type))
        if kind == "resumable" and "upload_id" not in params:
            upload_id = uuid.uuid4().hex
            drive_uploads[upload_id] = (target, h.json_body(), h.headers.get("X-Upload-Content-Type"))
            location = "http://%s/www.googleapis.com/upload/drive/v3/files?uploadType=resumable&upload_id=%s" % (
                h.headers.get("Host"), upload_id)
            return h.send_json({}, 200, {"Location": location})
        if kind == "resumable":
            if params["upload_id"] not in drive_uploads:
                return h.send_json({"error": {"code": 404, "message": "Upload not found"}}, 404)
            target, meta, media_type = drive_uploads.pop(params["upload_id"])
            return h.send_json(drive_store(target, meta, h.body(), media_type))
        if kind == "media":
            return h.send_json(drive_store(target, {}, h.body(), ctype))
    h.send_json({"error": {"code": 400, "message": "Bad Request"}}, 400)


HOSTS = {
    "api.montevideo.gub.uy": montevideo_api,
    "www.montevideo.gub.uy": imm_site,
    "www.cutcsa.com.uy": cutcsa_site,
    "www.come.com.uy": come_site,
    "www.ucot.net": ucot_site,
    "api.bus-schedules.example": schedule_api,
    "maps.googleapis.com": directions,
    "api.uptimerobot.com": uptimerobot,
    "www.googleapis.com": google_drive,
}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    _body = None

    def log_message(self, fmt, *args):
        pass  # quiet: a caller that never reads stderr must not block the server

    def body(self):
        if self._body is None:
            if "chunked" in self.headers.get("Transfer-Encoding", "").lower():
                data = b""
                while True:
                    size = int(self.rfile.readline().split(b";")[0].strip(), 16)
                    if size == 0:
                        while self.rfile.readline() not in (b"\r\n", b"\n", b""):
                            pass
                        break
                    data += self.rfile.read(size)
                    self.rfile.readline()
            else:
                data = self.rfile.read(int(self.headers.get("Content-Length", 0) or 0))
            if self.headers.get("Content-Encoding", "").lower() == "gzip" and data:
                data = gzip.decompress(data)
            self._body = data
        return self._body

    def json_body(self):
        data = self.body()
        return json.loads(data) if data.strip() else {}

    def form_body(self):
        return {k: v[-1] for k, v in parse_qs(self.body().decode("utf-8"), keep_blank_values=True).items()}

    def cookies(self):
        return dict(c.strip().split("=", 1) for c in self.headers.get("Cookie", "").split(";") if "=" in c)

    def send_bytes(self, data, content_type, status=200, headers=None):
        self.send_response(status)
        if content_type:
            self.send_header("Content-Type", content_type)
        for k, v in (headers or {}).items():
            self.send_header(k, v)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def send_json(self, obj, status=200, headers=None):
        self.send_bytes(json.dumps(obj, ensure_ascii=False).encode("utf-8"), "application/json; charset=UTF-8", status, headers)

    def send_text(self, text, content_type, status=200, headers=None):
        self.send_bytes(text.encode("utf-8"), content_type + "; charset=UTF-8", status, headers)

    def handle_any(self):
        self._body = None  # one handler serves every request of a kept-alive connection
        url = urlsplit(self.path)
        parts = [p for p in url.path.split("/") if p]
        params = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        try:
            if parts[:1] == ["_control"]:
                control(self, self.command, parts, params)
            elif parts and parts[0] in HOSTS:
                HOSTS[parts[0]](self, self.command, parts[1:], params)
            elif parts[:1] == ["upload"]:  # the Drive client puts uploads at /upload/drive/v3/... of the root URL's host
                google_drive(self, self.command, parts, params)
            else:
                self.send_json({"error": "unknown host", "hosts": sorted(HOSTS)}, 404)
        except (ValueError, KeyError, AttributeError) as e:
            self.send_json({"error": "bad request: %s" % e}, 400)
        self.body()  # an unread body would be taken for the next request

    do_GET = do_POST = do_PUT = do_PATCH = do_DELETE = handle_any


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 0
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
